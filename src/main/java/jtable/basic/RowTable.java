/*
 * Lets the cell renderer and JTable's own preparation run first, then hands the component to the
 * model's renderRow, so row-wide colouring is applied last.
 */
package jtable.basic;

import java.awt.Component;

import javax.swing.table.TableCellRenderer;

/**
 * A grid table over a row table model, which renders each row after its cells.
 */
public class RowTable<R> extends GridTable<R> {
    private static final long serialVersionUID = 1L;

    public RowTable(RowTableModel<R> model) {
        super(model);
    }

    @Override
    @SuppressWarnings("unchecked")
    public RowTableModel<R> getModel() {
        return (RowTableModel<R>) super.getModel();
    }

    @Override
    public Component prepareRenderer(TableCellRenderer renderer, int row, int column) {
        Component component = super.prepareRenderer(renderer, row, column);
        // renderRow gets both view and model row, since sorting or filtering makes them differ;
        // focus is always passed as false.
        getModel().renderRow(this, component, row, convertRowIndexToModel(row), isCellSelected(row, column), false);
        return component;
    }
}
