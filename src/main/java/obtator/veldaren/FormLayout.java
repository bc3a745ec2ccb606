/*
 * A LayoutManager that puts children in index order into a grid with a fixed number of columns:
 * child i goes to row i / columns and column i % columns. Column widths and row heights are worked
 * out from preferred sizes on every call, both for sizing and for layout. Invisible children still
 * take their cell. The minimum size equals the preferred, and add and remove do nothing.
 */
package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out as a form: a grid filled row by row, each column as wide as its widest
 * component and each row as high as its highest. With stretch set, the last column takes the
 * width left over.
 */
public class FormLayout implements LayoutManager {
    private static final int HGAP = 5;
    private static final int VGAP = 2;

    private final int columns;
    private final boolean stretch;

    /** Label and field pairs. */
    public FormLayout() {
        this(2, false);
    }

    public FormLayout(int columns, boolean stretch) {
        // At least one column, so the divisions and modulo below never see zero.
        this.columns = Math.max(1, columns);
        this.stretch = stretch;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        int[] widths = columnWidths(parent);
        int[] heights = rowHeights(parent);
        Insets in = parent.getInsets();
        // Gaps fall between columns: two columns 60 and 120 wide with no insets give 60 + 5 + 120
        // = 185.
        int w = in.left + in.right + HGAP * (widths.length - 1);
        for (int x : widths) {
            w += x;
        }
        // Rows come from the child count, so an empty parent has no rows and its height is only
        // its insets.
        int h = in.top + in.bottom + VGAP * Math.max(0, heights.length - 1);
        for (int y : heights) {
            h += y;
        }
        return new Dimension(w, h);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        int[] widths = columnWidths(parent);
        int[] heights = rowHeights(parent);
        Insets in = parent.getInsets();
        // Only the last column grows, and only when the parent is wider than the other columns,
        // gaps and insets need; it never shrinks below its preferred width.
        if (stretch) {
            int used = in.left + in.right + HGAP * (widths.length - 1);
            for (int i = 0; i < widths.length - 1; i++) {
                used += widths[i];
            }
            widths[widths.length - 1] = Math.max(widths[widths.length - 1], parent.getWidth() - used);
        }
        int y = in.top;
        for (int row = 0; row < heights.length; row++) {
            int x = in.left;
            for (int col = 0; col < columns; col++) {
                int i = row * columns + col;
                if (i >= parent.getComponentCount()) {
                    break;
                }
                Component c = parent.getComponent(i);
                int h = c.getPreferredSize().height;
                // Each child keeps its preferred height, is centred in its row and takes the full
                // column width.
                c.setBounds(x, y + (heights[row] - h) / 2, widths[col], h);
                x += widths[col] + HGAP;
            }
            y += heights[row] + VGAP;
        }
    }

    private int[] columnWidths(Container parent) {
        int[] widths = new int[columns];
        for (int i = 0; i < parent.getComponentCount(); i++) {
            widths[i % columns] = Math.max(widths[i % columns], parent.getComponent(i).getPreferredSize().width);
        }
        return widths;
    }

    private int[] rowHeights(Container parent) {
        // Rounds up: 5 children in 2 columns make 3 rows, the last holding one child.
        int rows = (parent.getComponentCount() + columns - 1) / columns;
        int[] heights = new int[rows];
        for (int i = 0; i < parent.getComponentCount(); i++) {
            heights[i / columns] = Math.max(heights[i / columns], parent.getComponent(i).getPreferredSize().height);
        }
        return heights;
    }
}
