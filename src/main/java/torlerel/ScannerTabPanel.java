/*
 * Holds event key strings and tick objects as constants only. IMBALANCE_TICK and AUCTION are the
 * very objects GenericTicks.AUCTION_IMBALANCE and TorleRelTypes.INDICATIVE_AUCTION, not copies.
 * TorleRel does not override equals, so a lookup by these ticks matches only these instances and
 * not another tick built with the same id.
 */
package torlerel;

/**
 * The event keys of a contract's market events that ratio and scanner views subscribe to.
 */
public final class ScannerTabPanel {

	/** The contract's data was updated (e.g. its ratios came). */
	public static final String UPDATE_EVENT = "update";

	/** The contract's price series changed (the time and sales tape redraws its rows). */
	public static final String SERIES_KEY = "series";

	/** The auction imbalance tick (auction columns' imbalance values). */
	public static final Account IMBALANCE_TICK = GenericTicks.AUCTION_IMBALANCE;

	/** The average volume tick; the id is picked here (no file of the program gives it), the stand-in sends it under it. */
	public static final Account AVERAGE_VOLUME_TICK = new TorleRel( 605, "AVERAGE_VOLUME");

	/** The analyst rating tick; the id is picked here, the stand-in sends it under it. */
	public static final Account ANALYST_RATING_TICK = new TorleRel( 606, "ANALYST_RATING");

	/** The auction ticks of the auction columns: the indicative auction updates. */
	public static final TorleRelType AUCTION = TorleRelTypes.INDICATIVE_AUCTION;

	/** The company screen tick; the id is picked here, the stand-in sends it under it. */
	public static final TorleRel CSCREEN = new TorleRel( 607, "CSCREEN");

	/** The dividend tick (TickFilter's figures); the id is picked here, the stand-in sends it under it. */
	public static final Account DIVIDEND_TAG = new TorleRel( 608, "DIVIDENDS");

	/** The market maker guideline tick of the DMM columns. */
	public static final DmmTag DMM_TAG = new DmmTag();

	/**
	 * The private constructor blocks instances; the class is used only through its constants.
	 */
	private ScannerTabPanel() {
	}
}
