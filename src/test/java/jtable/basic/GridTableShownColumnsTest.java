/*
 * Checks that a GridTable given a subset of its view's columns maps each shown column to the right
 * column of the view, even when a hidden column sits between them. The layout holds three columns
 * with the middle one hidden, and the view reads all three. The table is then told to show only
 * the first and last.
 */
package jtable.basic;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Component;

import org.junit.Test;

import jcolumn.IdentifierColumn;

public class GridTableShownColumnsTest {

    /** A read-only column that shows its own name, known by an id as the layout columns are. */
    static final class NamedColumn extends NonEditableColumn<Object, TableView<Object>> implements IdentifierColumn {
        final String name;
        final int id;

        NamedColumn(String name, int id) {
            this.name = name;
            this.id = id;
        }

        @Override public String getHeaderText() { return name; }
        @Override public Object getValue(TableView<Object> view, Object row) { return name; }
        @Override public void configureRenderer(TableView<Object> view, Object row, Component c, boolean s, boolean f) { }
        @Override public int getIdentifier() { return id; }
    }

    /**
     * jtable.row.JtsTableLayout.syncTables hands each table of a layout its shown
     * columns (getShownColumns) while the table's view reads the whole layout, hidden columns
     * included ("Positions here count hidden columns too"), as trader.option.combo.OptionCombo
     * does with OptionTraderComboLayout, which hides the open/close, trading class, bid and ask
     * columns.
     */
    @Test
    public void shownColumnsReadTheirOwnColumnsOfTheView() {
        NamedColumn ratio = new NamedColumn("Ratio", 1);
        NamedColumn openClose = new NamedColumn("Open/Close", 6);
        NamedColumn strike = new NamedColumn("Strike", 3);
        ColumnList layout = new ColumnList();
        layout.add(ratio);
        layout.add(openClose);
        layout.add(strike);
        // Hiding the middle column is what makes the positions differ: table column 1 is column 2
        // of the layout.
        openClose.setShown(false);
        TableView<Object> view = new TableView<>(layout);
        view.addRow(new Object());
        GridTable<Object> table = new GridTable<>(view);

        ColumnList shown = new ColumnList();
        shown.add(ratio);
        shown.add(strike);
        table.setColumns(shown);

        assertEquals(2, table.getColumnCount());
        // Worked case: table column 1 is "Strike", at position 2 of the layout. A table that read
        // position 1 of the view instead would return "Open/Close".
        assertEquals("Strike", table.getValueAt(0, 1));
        assertSame(strike, table.getColumnAt(1));
    }
}
