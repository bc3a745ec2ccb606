/*
 * Static helpers for the two-column additional parameters table. The name column is sized to its
 * widest rendered name plus gaps, capped at half the width, and the value column takes the rest.
 * The preferred heights come from the row count, with a wrap-around index helper and a width
 * fallback for tables not yet laid out.
 */
package qmor.additionalparams;

import java.awt.Component;
import java.awt.Dimension;

import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableColumn;

/**
 * Sizes the two columns of the additional parameters table: the names as wide as the widest name,
 * the values the rest of the width.
 */
final class TableLayout {
    private TableLayout() {
    }

    /**
     * @param width the table's width
     * @param gap the space left on each side of a name
     * @param padding the extra width a name column gets
     * @param keepWidth true to keep the table's current width and only change its height
     */
    static void fit(JTable table, int width, int gap, int padding, boolean keepWidth) {
        int nameWidth = 0;
        // A column renderer, when set, is used for every row; otherwise the table picks a renderer
        // per row.
        TableCellRenderer renderer = table.getColumnModel().getColumn(0).getCellRenderer();
        for (int row = 0; row < table.getRowCount(); row++) {
            TableCellRenderer r = renderer != null ? renderer : table.getCellRenderer(row, 0);
            // prepareRenderer fills the component with the row's real name, so its preferred width
            // matches what is drawn.
            Component c = table.prepareRenderer(r, row, 0);
            nameWidth = Math.max(nameWidth, c.getPreferredSize().width);
        }
        // Example: width 400, widest name 120, gap 4 and padding 10 give min(200, 138) = 138. A
        // 250-wide name would give 268, capped to 200, and an empty table still gets 18.
        nameWidth = Math.min(width / 2, nameWidth + 2 * gap + padding);
        TableColumn names = table.getColumnModel().getColumn(0);
        names.setPreferredWidth(nameWidth);
        // The value column gets 400 - 138 = 262 in the example; the max keeps it from going
        // negative when width is negative.
        table.getColumnModel().getColumn(1).setPreferredWidth(Math.max(0, width - nameWidth));
        // The height is the row count times the row height, for example 5 rows of 20 give 100.
        Dimension size = new Dimension(width, table.getRowCount() * table.getRowHeight());
        table.setPreferredScrollableViewportSize(size);
        if (!keepWidth) {
            table.setPreferredSize(size);
        } else {
            // With keepWidth only the height follows the rows, and widthOf supplies the width.
            table.setPreferredSize(new Dimension(widthOf(table), size.height));
        }
        // revalidate makes the new preferred sizes reach the enclosing layout.
        table.revalidate();
    }

    /** The value moved into the range, wrapping around: one past the end is the start. */
    static int toRange(int value, int min, int max) {
        // An empty range, such as min 0 and max -1 for a table with no rows, always yields min.
        if (max < min) {
            return min;
        }
        int span = max - min + 1;
        // floorMod keeps the result in range for negatives too: with 0..4, value 5 gives 0 and
        // value -1 gives 4.
        return min + Math.floorMod(value - min, span);
    }

    static int widthOf(JTable table) {
        int width = table.getWidth();
        // A table not laid out yet has width 0, so its preferred width is used instead.
        return width > 0 ? width : table.getPreferredSize().width;
    }
}
