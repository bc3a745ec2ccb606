/*
 * Maps a leg's FIX side char to the action word shown for it; an unknown code shows as the char
 * itself, e.g. '8' gives "8".
 */
package jalrorio;

/**
 * How a combo leg is written: its action from the FIX side code (54) of the leg.
 */
public final class LegFormat {

	private LegFormat() {
	}

	/** BUY for side '1', SELL for '2', SSHORT for '5' (sell short); other codes as they are. */
	public static String action(char side) {
		switch (side) {
		case '1':
			return "BUY";
		case '2':
			return "SELL";
		case '5':
			return "SSHORT";
		default:
			return String.valueOf(side);
		}
	}
}
