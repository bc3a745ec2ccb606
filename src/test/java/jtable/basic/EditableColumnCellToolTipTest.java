/*
 * Checks that GridTable shows no tooltip for a cell of a column whose only tooltip is the
 * header-level getToolTip(view). A ColumnList holding one DeleteColumn backs a TableView with one
 * Leg row, and a synthetic mouse move at (5, 5) asks the table for its tooltip text.
 */
package jtable.basic;

import static org.junit.Assert.assertNull;

import java.awt.event.MouseEvent;

import javax.swing.table.TableCellRenderer;

import org.junit.Test;

public class EditableColumnCellToolTipTest {

    /**
     * An empty row type; the column reads nothing from it.
     */
    static final class Leg {
    }

    /** Shaped like trader.option.combo.OptionComboLayout$DeleteColumn: its column tooltip is for the header (SearchEntry), which deletes all rows. */
    static final class DeleteColumn extends EditableColumn<Leg, TableView<Leg>> {
        @Override public int getColumnId() { return 0; }
        @Override public String getHeaderText() { return ""; }
        @Override public boolean isCellEditable(TableView<Leg> view, Leg leg) { return false; }
        @Override public TableCellRenderer getRenderer(TableView<Leg> view, Leg leg) { return TextRenderer.ICON; }
        @Override public String getToolTip(TableView<Leg> view) { return "Click to delete all rows"; }
        @Override public void setValue(TableView<Leg> view, Leg leg, Object value) { }
    }

    /** Combo table: a row's delete icon, which deletes that row, is not labelled with the header's "delete all rows". */
    @Test
    public void aCellDoesNotShowTheHeadersToolTip() {
        ColumnList columns = new ColumnList();
        columns.add(new DeleteColumn());
        TableView<Leg> view = new TableView<>(columns);
        view.addRow(new Leg());
        GridTable<Leg> table = new GridTable<>(view);
        // A plain mouse move with no modifiers and no clicks, so the only lookup is the tooltip
        // for the point.
        MouseEvent overCell = new MouseEvent(table, MouseEvent.MOUSE_MOVED, 0L, 0, 5, 5, 0, false);
        assertNull(table.getToolTipText(overCell));
    }
}
