/*
 * Concrete calendar table over plain CalendarItem rows, sharing one static default filter and row
 * sorter across all instances and using DefaultRowBuilder to build filtered views.
 */
package feature.calendars.ui;

import feature.analystaction.data.AnalystData;

import jtable.basic.ColumnList;

public class DefaultCalendarTable extends AbstractCalendarTable<CalendarItem> {
    private static final jcolumn.sort.RowSorter<CalendarItem> defaultSorter = new jcolumn.sort.RowSorter<>(new DefaultRowOrder());

    /**
     * Passed as both the starting filter and the default filter, so every new table starts
     * unfiltered.
     */
    private static final CalendarFilter<CalendarItem> defaultFilter = new DefaultCalendarFilter();

    public DefaultCalendarTable(ColumnList columnList) {
        this(columnList, null);
    }

    public DefaultCalendarTable(ColumnList columnList, AnalystData source) {
        super(columnList, defaultFilter, defaultSorter, source);
    }

    @Override
    protected RowBuilder<CalendarItem> createBuilder() {
        return new DefaultRowBuilder(this, this);
    }
}
