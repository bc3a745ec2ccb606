package torlerel;

/**
 * The event keys of a contract's market events that ratio and scanner views subscribe to.
 */
public final class ScannerTabPanel {

	/** The contract's data was updated (e.g. its ratios came). */
	public static final String UPDATE_EVENT = "update";

	/** The contract's price series changed (the time and sales tape redraws its rows). */
	public static final String SERIES_KEY = "series";

	private ScannerTabPanel() {
	}
}
