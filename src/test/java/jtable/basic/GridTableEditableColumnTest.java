/*
 * Checks that GridTable asks each column for the renderer and editor of the particular row, not
 * for the column-wide default. It also checks that prepareEditor lets the column fill the editor
 * component before it is shown. LegColumn holds one renderer, one combo box and one MiscCellEditor
 * wrapping that combo. Identity and item-count checks can therefore tell exactly which of them the
 * table used and how often.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;

import javax.swing.JComboBox;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

public class GridTableEditableColumnTest {

    static final class Leg {
    }

    /** Shaped like trader.option.combo.OptionComboLayout leg columns: renderer and editor per leg, filled before editing. */
    static final class LegColumn extends EditableColumn<Leg, TableView<Leg>> {
        final TextRenderer renderer = new TextRenderer();
        final JComboBox<String> combo = new JComboBox<>();
        final MiscCellEditor editor = new MiscCellEditor(combo);

        @Override public int getColumnId() { return 1; }
        @Override public String getHeaderText() { return "Strike"; }
        @Override public boolean isCellEditable(TableView<Leg> view, Leg leg) { return true; }
        /**
         * Throwing here makes the test fail at once if the table ever asks for the column-wide
         * default renderer instead of the per-row one.
         */
        @Override public TableCellRenderer getDefaultRenderer(TableView<Leg> view) { throw new IllegalStateException("Wrong Method"); }
        @Override public TableCellRenderer getRenderer(TableView<Leg> view, Leg leg) { return renderer; }
        @Override public TableCellEditor getEditor(TableView<Leg> view, Leg leg) { return editor; }
        /**
         * Each call adds one item, so the combo's item count records how many times the table
         * asked the column to fill the editor.
         */
        @Override public void renderEditor(TableView<Leg> view, Leg leg, Component c, boolean selected) { ((JComboBox<String>) c).addItem("100"); }
        @Override public void setValue(TableView<Leg> view, Leg leg, Object value) { }
    }

    /** Combo table, a GridTable of leg columns: a cell is drawn and edited with what its column gives for the row, and the editor is filled before it shows. */
    @Test
    public void cellsUseTheColumnsRendererAndEditorForTheRow() {
        LegColumn column = new LegColumn();
        ColumnList columns = new ColumnList();
        columns.add(column);
        TableView<Leg> view = new TableView<>(columns);
        view.addRow(new Leg());
        GridTable<Leg> table = new GridTable<>(view);
        assertSame(column.renderer, table.getCellRenderer(0, 0));
        assertSame(column.editor, table.getCellEditor(0, 0));
        // prepareEditor is called directly, without editCellAt, so the single item below comes
        // from this one call.
        table.prepareEditor(table.getCellEditor(0, 0), 0, 0);
        // A count of 1 also shows that getCellRenderer and getCellEditor above did not fill the
        // combo themselves.
        assertEquals(1, column.combo.getItemCount());
    }
}
