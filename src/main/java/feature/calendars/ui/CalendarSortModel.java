/*
 * Sorted row list type for calendar tables; the no-argument form binds no table.
 */
package feature.calendars.ui;

public class CalendarSortModel<T> extends jcolumn.sort.SortedRowList<T> {
    public CalendarSortModel() {
        super(null);
    }

    public CalendarSortModel(final jcolumn.sort.SortableTable table) {
        super(table);
    }
}
