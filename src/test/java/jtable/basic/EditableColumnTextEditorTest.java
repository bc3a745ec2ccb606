/*
 * Checks that a GridTable edits a column with no editor of its own in a JTextField. The field is
 * filled by the column's renderEditor, and the typed text reaches the column's setValue when
 * editing stops. The test builds a ColumnList and wraps it in a TableView with one row. It then
 * drives the edit through the table's own editCellAt and stopCellEditing calls.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;

import java.awt.Component;

import javax.swing.JTextField;
import javax.swing.table.TableCellRenderer;

import org.junit.Test;

public class EditableColumnTextEditorTest {

    static final class Leg {
        /**
         * ratio starts at 2, so the field must show "2" before anything is typed; the test later
         * expects 3.
         */
        int ratio = 2;
    }

    /** Shaped like trader.option.combo.OptionComboLayout$RatioColumn: no editor of its own, fills a JTextField. */
    static final class RatioColumn extends EditableColumn<Leg, TableView<Leg>> {
        @Override public int getColumnId() { return 1; }
        @Override public String getHeaderText() { return "Ratio"; }
        @Override public boolean isCellEditable(TableView<Leg> view, Leg leg) { return true; }
        @Override public TableCellRenderer getRenderer(TableView<Leg> view, Leg leg) { return TextRenderer.DEFAULT; }
        @Override public void renderEditor(TableView<Leg> view, Leg leg, Component c, boolean selected) {
            ((JTextField) c).setText(String.valueOf(leg.ratio));
        }
        @Override public void setValue(TableView<Leg> view, Leg leg, Object value) {
            // trim is needed because the test types " 3 " with spaces around it, which
            // Integer.parseInt would reject with a NumberFormatException.
            leg.ratio = Integer.parseInt(value.toString().trim());
        }
    }

    /** Combo table: a typed leg cell such as the ratio is edited in a text field, and the typed value reaches the column. */
    @Test
    public void aColumnWithoutItsOwnEditorIsEditedAsText() {
        ColumnList columns = new ColumnList();
        columns.add(new RatioColumn());
        TableView<Leg> view = new TableView<>(columns);
        Leg leg = new Leg();
        view.addRow(leg);
        GridTable<Leg> table = new GridTable<>(view);
        table.editCellAt(0, 0);
        // editCellAt runs first so that an editor component exists. The cast holds because the
        // column gives no editor of its own and the field is what the table edits with.
        JTextField field = (JTextField) table.getEditorComponent();
        assertEquals("2", field.getText());
        field.setText(" 3 ");
        // Stopping the edit hands the field's text to the column's setValue; without this call
        // leg.ratio would stay 2.
        table.getCellEditor().stopCellEditing();
        assertEquals(3, leg.ratio);
    }
}
