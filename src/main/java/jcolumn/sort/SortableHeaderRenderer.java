/*
 * Header renderer that adds a sort arrow as the label's icon, after the text. For each header cell
 * it asks the table's LayoutTableModel for its sorter. Only a PageSorter that is active on the
 * cell's model column produces an arrow; its direction comes from isDescending, and its size
 * follows the header font.
 */
package jcolumn.sort;

import java.awt.Color;
import java.awt.Component;
import java.awt.Graphics;

import javax.swing.Icon;
import javax.swing.JTable;
import javax.swing.SwingConstants;

import jtable.basic.HeaderRenderer;
import jtable.layout.LayoutTableModel;

import jcolumn.Column;

/**
 * A column header that shows an arrow on the column the rows are sorted by: up for ascending,
 * down for descending.
 */
public class SortableHeaderRenderer extends HeaderRenderer {
    private static final long serialVersionUID = 1L;

    public SortableHeaderRenderer() {
        // LEADING places the text before the icon, so the arrow follows the title.
        setHorizontalTextPosition(SwingConstants.LEADING);
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean selected, boolean focused, int row, int column) {
        super.getTableCellRendererComponent(table, value, selected, focused, row, column);
        // A header without a font gets the minimum arrow size.
        setIcon(getSortIcon(table, row, column, getFont() == null ? 0 : getFont().getSize()));
        return this;
    }

    /**
     * The arrow of the view column when the table's rows are sorted by it, sized after the font
     * size; null otherwise.
     */
    public Icon getSortIcon(JTable table, int row, int column, int fontSize) {
        if (table == null || column < 0 || !(table.getModel() instanceof LayoutTableModel)) {
            return null;
        }
        LayoutTableModel model = (LayoutTableModel) table.getModel();
        if (!(model.getSorter() instanceof PageSorter)) {
            return null;
        }
        // The view index is mapped to the model first, so the arrow stays on the right column
        // after columns are moved.
        Object sorted = model.getColumn(table.convertColumnIndexToModel(column));
        PageSorter sorter = (PageSorter) model.getSorter();
        if (!(sorted instanceof Column) || !sorter.isSortActive((Column) sorted)) {
            return null;
        }
        // Two thirds of the font size, with a floor of 6: a 12-point font gives 8, and a 7-point
        // font gives 6.
        return new Arrow(Math.max(6, fontSize * 2 / 3), sorter.isDescending());
    }

    /** A filled triangle pointing up or down. */
    private static final class Arrow implements Icon {
        private final int size;
        private final boolean down;

        Arrow(int size, boolean down) {
            this.size = size;
            this.down = down;
        }

        @Override
        public void paintIcon(Component c, Graphics g, int x, int y) {
            // Without a component the arrow is grey; otherwise it takes the component's foreground
            // colour.
            Color color = c == null ? Color.GRAY : c.getForeground();
            g.setColor(color);
            // For size 8, half is 4 and top is y + 2, so the triangle is 8 wide and 4 high,
            // centred vertically in the 8-pixel icon.
            int half = size / 2;
            int top = y + (size - half) / 2;
            if (down) {
                // Pointing down: the base runs along top, and the tip sits at top + half, centred
                // at x + half.
                g.fillPolygon(new int[] {x, x + size, x + half}, new int[] {top, top, top + half}, 3);
            } else {
                g.fillPolygon(new int[] {x, x + size, x + half}, new int[] {top + half, top + half, top}, 3);
            }
        }

        @Override
        public int getIconWidth() {
            return size;
        }

        @Override
        public int getIconHeight() {
            return size;
        }
    }
}
