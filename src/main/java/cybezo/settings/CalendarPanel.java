/*
 * Holder of constants only; the private constructor keeps it from being instantiated.
 */
package cybezo.settings;

/**
 * The columns a time and sales table of chart data can show. A saved column is read back by its
 * id (ColumnDescription.readResolve), so the ids must stay as they are; the descriptions are
 * label keys.
 */
public final class CalendarPanel {
    /**
     * The ids run from 0 to 7 in the same order as COLUMN_DESCRIPTIONS, so each column's id equals
     * its position in the array. This stays true only if a new column takes the next id and goes
     * at the end of the array.
     */
    public static final ColumnDescription TIME = new ColumnDescription(0, "Time");
    public static final ColumnDescription OPEN = new ColumnDescription(1, "Open");
    public static final ColumnDescription HIGH = new ColumnDescription(2, "High");
    public static final ColumnDescription LOW = new ColumnDescription(3, "Low");
    public static final ColumnDescription CLOSE = new ColumnDescription(4, "Close");
    public static final ColumnDescription VOLUME = new ColumnDescription(5, "Volume");
    public static final ColumnDescription CHANGE = new ColumnDescription(6, "Change");
    public static final ColumnDescription SERIES = new ColumnDescription(7, "Series");

    /** Every column, in id order; the first stands in for an unknown saved id. */
    public static final ColumnDescription[] COLUMN_DESCRIPTIONS = {TIME, OPEN, HIGH, LOW, CLOSE, VOLUME, CHANGE, SERIES};

    private CalendarPanel() {
    }
}
