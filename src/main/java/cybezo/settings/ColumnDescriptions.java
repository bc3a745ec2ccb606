/*
 * Holds constant column descriptions for time and sales tapes, and the class cannot be
 * instantiated.
 */
package cybezo.settings;

/**
 * The columns of a time and sales tape beyond the bar columns of CalendarPanel: the date and
 * time of a tick, and the three columns a tape filter adds (left out while no filter is active).
 */
public final class ColumnDescriptions {

	/**
	 * The first arguments, 8 to 11, are distinct and consecutive, in the order date time followed
	 * by the three filtered columns.
	 */
	public static final ColumnDescription DATE_TIME = new ColumnDescription(8, "Date time");
	public static final ColumnDescription FILTERED_PRIMARY = new ColumnDescription(9, "Filtered primary");
	public static final ColumnDescription FILTERED_SECONDARY = new ColumnDescription(10, "Filtered secondary");
	public static final ColumnDescription FILTERED_TERTIARY = new ColumnDescription(11, "Filtered tertiary");

	/**
	 * The constructor is private, so the class serves only as a holder of constants.
	 */
	private ColumnDescriptions() {
	}
}
