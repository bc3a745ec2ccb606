/*
 * Callers pass each row to include or exclude, then call build for the result.
 */
package feature.calendars.ui;

import jtable.basic.RowList;

/**
 * Builds the rows a calendar table shows after a filter: each row is included or excluded.
 */
public interface RowBuilder<T> {

    void include(T row);

    void exclude(T row);

    RowList<T> build();
}
