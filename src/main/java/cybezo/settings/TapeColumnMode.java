/*
 * Picks a tape's row mode from its columns by trying IDENTITY_SEQUENCE in order. BARS comes first
 * because it needs the open, high and low columns, and TICKS follows because its null column set
 * matches anything.
 */
package cybezo.settings;

/**
 * How a time and sales tape lists its rows, told by the columns it has: bars (open, high and low
 * columns) or single ticks (any other columns).
 */
public enum TapeColumnMode {
	BARS(new ColumnDescription[] { CalendarPanel.OPEN, CalendarPanel.HIGH, CalendarPanel.LOW }),
	TICKS(null);

	/** The modes in the order they are tried; the last matches any columns. */
	public static final TapeColumnMode[] IDENTITY_SEQUENCE = { BARS, TICKS };

	private final ColumnDescription[] identityColumns;

	TapeColumnMode(ColumnDescription[] identityColumns) {
		this.identityColumns = identityColumns;
	}

	/** The columns a tape must have to be in this mode; null for any. */
	public ColumnDescription[] identityColumns() {
		// Returns a copy so callers cannot alter the array the constant shares. TICKS returns
		// null, not an empty array.
		return identityColumns == null ? null : identityColumns.clone();
	}
}
