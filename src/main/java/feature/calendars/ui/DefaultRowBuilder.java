/*
 * Collects included rows into a sort model that wraps the given sortable table. Excluded rows are
 * dropped without a trace. build sorts by the table's current order and returns the same list it
 * filled.
 */
package feature.calendars.ui;

import jcolumn.sort.SortableTable;

import jtable.basic.RowList;

/**
 * Builds the shown rows of a calendar table in its sort order; excluded rows are left out.
 */
class DefaultRowBuilder implements RowBuilder<CalendarItem> {

    final DefaultCalendarTable table;
    private final CalendarSortModel<CalendarItem> rows;

    DefaultRowBuilder(DefaultCalendarTable table, SortableTable<CalendarItem> sortable) {
        this.table = table;
        this.rows = new CalendarSortModel<>(sortable);
    }

    @Override
    public void include(CalendarItem row) {
        rows.addRow(row);
    }

    @Override
    public void exclude(CalendarItem row) {
    }

    @Override
    public RowList<CalendarItem> build() {
        rows.sort();
        return rows;
    }
}
