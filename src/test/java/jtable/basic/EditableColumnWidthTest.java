/*
 * Checks that ColumnList.createColumnModel copies an editable column's preferred, minimum and
 * maximum widths onto the Swing TableColumn it builds. When all three are pinned to one value, the
 * column's width is fixed.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;

import javax.swing.table.TableColumn;

import org.junit.Test;

public class EditableColumnWidthTest {

    /** Like OptionComboLayout$SideColumn: "Min and max both return this, so the column stays at 40 pixels." */
    static final class SideColumn extends EditableColumn<Object, TableView<Object>> {
        @Override public int getColumnId() { return 7; }
        @Override public String getHeaderText() { return "Action"; }
        @Override public boolean isCellEditable(TableView<Object> view, Object row) { return true; }
        @Override public void setValue(TableView<Object> view, Object row, Object value) { }
        @Override public int getPreferredWidth() { return 40; }
        /**
         * Min and max both delegate to getPreferredWidth, so changing the 40 moves all three
         * widths together.
         */
        @Override public int getMinWidth() { return getPreferredWidth(); }
        @Override public int getMaxWidth() { return getPreferredWidth(); }
    }

    /** Combo table: the column list makes the table column of an editable column at its preferred width, held between its minimum and maximum. */
    @Test
    public void tableColumnTakesThePreferredAndFixedWidth() {
        ColumnList columns = new ColumnList();
        columns.add(new SideColumn());
        // The list holds one column, so the model's column at index 0 is the one built for
        // SideColumn. NONE is passed as the identifier choice.
        TableColumn column = columns.createColumnModel(ArIColumn.IdentifierMethod.NONE).getColumn(0);
        assertEquals(40, column.getPreferredWidth());
        assertEquals(40, column.getMinWidth());
        assertEquals(40, column.getMaxWidth());
    }
}
