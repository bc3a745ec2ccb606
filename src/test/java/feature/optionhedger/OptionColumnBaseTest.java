/*
 * Checks how option hedger columns render their cells, first by calling configureRenderer straight
 * on a label and then through prepareRenderer on a RowTable built from a ColumnList. Two small
 * column subclasses supply the values: one gives an icon or null depending on the row's text, the
 * other gives the row itself in the colours it is given. The table test renders an icon cell, then
 * a text cell, then a null cell. This order checks that nothing carries over between cells on the
 * shared renderer.
 */
package feature.optionhedger;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import java.awt.Color;
import java.awt.image.BufferedImage;

import javax.swing.Icon;
import javax.swing.ImageIcon;
import javax.swing.JLabel;
import javax.swing.SwingConstants;

import org.junit.Test;

import jtable.basic.ColumnList;
import jtable.basic.RowTable;
import jtable.basic.RowTableModel;

public class OptionColumnBaseTest {

    /** The pencil column: an icon for an editable row, nothing for a locked one. */
    private static final class PencilColumn extends OptionColumnBase<Object, RowTableModel<Object>> {
        /**
         * One icon instance per column, so the tests can use assertSame against the exact object
         * getCellValue returns.
         */
        final Icon pencil = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));

        PencilColumn() {
            // An empty header, centred, with null colours, so its cells fall back to the
            // white-on-black default that the first test checks.
            super("", SwingConstants.CENTER, null, null, narrowWidth);
        }

        @Override
        public Object getCellValue(Object row) {
            // Rows whose text starts with "locked" give null, so row "locked B" in the table test
            // must show no icon and empty text.
            return row.toString().startsWith("locked") ? null : pencil;
        }
    }

    /** The cell value is the row itself, as the hedger's columns read it off their option row. */
    private static final class ValueColumn extends OptionColumnBase<Object, RowTableModel<Object>> {
        ValueColumn(Color fg, Color bg) {
            super("Position", SwingConstants.RIGHT, fg, bg, narrowWidth);
        }

        @Override
        public Object getCellValue(Object row) {
            return row;
        }
    }

    /**
     * Option hedger table: a cell is painted in the column's colours and alignment, white on black when the
     * column names none; an icon value (the pencil) is shown as the icon, any other value as its text.
     */
    @Test
    public void cellsTakeTheColumnsLookAndTheValue() {
        JLabel label = new JLabel();
        Color positionBg = new Color(30, 60, 90);
        // An Integer value checks that the label shows its text form, so -300 becomes "-300". It
        // is called with no table here.
        new ValueColumn(Color.yellow, positionBg).configureRenderer(null, Integer.valueOf(-300), label, false, false);
        assertEquals(Color.yellow, label.getForeground());
        assertEquals(positionBg, label.getBackground());
        assertEquals(SwingConstants.RIGHT, label.getHorizontalAlignment());
        assertEquals("-300", label.getText());

        Icon pencil = new ImageIcon(new BufferedImage(16, 16, BufferedImage.TYPE_INT_ARGB));
        JLabel iconLabel = new JLabel();
        // Null foreground and background fall back to white and black, and an Icon value is set as
        // the label's icon rather than as text.
        new ValueColumn(null, null).configureRenderer(null, pencil, iconLabel, false, false);
        assertEquals(Color.white, iconLabel.getForeground());
        assertEquals(Color.black, iconLabel.getBackground());
        assertSame(pencil, iconLabel.getIcon());
    }

    /**
     * In the table, each cell shows only what its column gives (no text or icon left from the row or an earlier
     * cell on the shared renderer), in the column's colours unless the row is selected.
     */
    @Test
    public void tableCellsShowOnlyTheirColumnsValueAndColours() {
        PencilColumn pencilColumn = new PencilColumn();
        Color positionBg = new Color(30, 60, 90);
        ColumnList columns = new ColumnList();
        columns.add(pencilColumn);
        columns.add(new ValueColumn(Color.white, positionBg));
        RowTableModel<Object> model = new RowTableModel<Object>(columns);
        // Row 0 is editable and row 1 is locked, which gives both pencil cases in column 0.
        model.getRows().addRow("row A");
        model.getRows().addRow("locked B");
        RowTable<Object> table = new RowTable<Object>(model);

        // prepareRenderer goes through the table's own rendering path, including its selection
        // handling, unlike the direct configureRenderer call in the first test.
        JLabel pencilCell = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 0), 0, 0);
        assertSame(pencilColumn.pencil, pencilCell.getIcon());
        assertEquals("", pencilCell.getText());
        // The pencil column names no colours, so the black default background holds inside the
        // table too.
        assertEquals(Color.black, pencilCell.getBackground());

        JLabel valueCell = (JLabel) table.prepareRenderer(table.getCellRenderer(0, 1), 0, 1);
        // Rendered right after the icon cell, so a null icon here shows the icon was cleared.
        assertEquals(null, valueCell.getIcon());
        assertEquals("row A", valueCell.getText());
        assertEquals(Color.white, valueCell.getForeground());
        assertEquals(positionBg, valueCell.getBackground());

        // A null cell value must blank both the icon and the text.
        JLabel lockedCell = (JLabel) table.prepareRenderer(table.getCellRenderer(1, 0), 1, 0);
        assertEquals(null, lockedCell.getIcon());
        assertEquals("", lockedCell.getText());

        // Once row 1 is selected, the table's selection background must win over the column's own
        // background.
        table.setRowSelectionInterval(1, 1);
        JLabel selectedCell = (JLabel) table.prepareRenderer(table.getCellRenderer(1, 1), 1, 1);
        assertEquals(table.getSelectionBackground(), selectedCell.getBackground());
    }
}
