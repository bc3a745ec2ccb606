/*
 * Holds one combo leg whose fields never change after construction. Callers that know only the
 * conid get ratio 1, no action and an empty description.
 */
package elrelin;

/**
 * A leg of a combination contract definition: the leg contract's conid and, where the definition
 * gives them, the leg's action (its side code, 0 when none is given), its ratio and the leg
 * contract's description, as the combo's description lists its legs (jfix.SecType.addSpreadLegs).
 */
public class ComboLeg
{
	private final int conid;
	private final int ratio;
	private final char action;
	private final String description;

	public ComboLeg( int conid) {
		this( conid, 1, (char) 0, "");
	}

	/**
	 * @param action the side code of the leg (as trader.option.combo legs carry one; its type is
	 *     read off those legs, a guess), 0 for none
	 */
	public ComboLeg( int conid, int ratio, char action, String description) {
		this.conid = conid;
		this.ratio = ratio;
		this.action = action;
		// A null description is stored as empty, so description() never returns null.
		this.description = description == null ? "" : description;
	}

	public int getConid() {
		return conid;
	}

	public boolean hasAction() {
		// The 0 char means no action and is what the conid-only constructor sets.
		return action != 0;
	}

	public char action() {
		return action;
	}

	/** Whether one leg contract goes with one combo. */
	public boolean hasUnitRatio() {
		return ratio == 1;
	}

	public int ratio() {
		return ratio;
	}

	public String description() {
		return description;
	}
}
