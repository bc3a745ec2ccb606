/*
 * Per-data-type factory for overlines, their header and a handler per table. The handler's clear
 * and dispose call back into clearAll. The two creation methods differ only in whether a missing
 * overline gets made.
 */
package jtable.overline;

import javax.swing.table.TableColumnModel;

import jtable.basic.RowTable;
import jtable.basic.RowTableModel;

/**
 * Makes, reuses and disposes of the overlines of one kind of data for the rows of tables.
 */
public interface OverlineProvider<R> {
    OverlineDataType getDataType();

    /** The row's overline, or null when it has none yet. */
    Overline createOverlay(RowTableModel<R> model, R row);

    /** The row's overline, made when it has none. */
    Overline createOverlayForEdit(RowTableModel<R> model, R row);

    /**
     * OverlineHandler receives this provider in its constructor; AbstractOverlineProvider fixes
     * canReuse and disposeOverlay for subclasses.
     */
    OverlineHandler<R> createHandler(RowTable<R> table);

    OverlineHeader createHeader(RowTableModel<R> model, TableColumnModel columnModel);

    boolean canReuse(Overline overline);

    void removeOverlay(R row);

    void disposeOverlay(Overline overline);

    /** Removes every overline of this provider. */
    void clearAll();
}
