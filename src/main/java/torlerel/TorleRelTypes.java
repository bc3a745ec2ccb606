/*
 * Holds three TorleRelType instances as constants, and the private constructor blocks instances.
 * TorleRel does not override equals, so code that matches these ticks must use these exact
 * instances.
 */
package torlerel;

/**
 * The generic ticks chart studies are updated by (solleza.update's CumulativeUpdate, OhlcUpdate,
 * IndicativeAuctionUpdate). The ids are picked here (no file of the program gives them); the server
 * stand-in sends these ticks under the same ids.
 */
public final class TorleRelTypes {
	public static final TorleRelType CUMULATIVE = new TorleRelType( 601, "CUMULATIVE");
	public static final TorleRelType OHLC = new TorleRelType( 602, "OHLC");
	public static final TorleRelType INDICATIVE_AUCTION = new TorleRelType( 603, "INDICATIVE_AUCTION");

	private TorleRelTypes() {
	}
}
