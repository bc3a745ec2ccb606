/*
 * A LayoutManager that stacks visible children top to bottom inside the insets, each at its
 * preferred height and at most the parent's inner width, with gap between them. The preferred size
 * is the sum of the heights plus the gaps, by the widest child, and the minimum equals it. The
 * layout keeps no per-component state, so add and remove do nothing.
 */
package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out top to bottom in one column, left aligned, with a gap between them: the
 * column counterpart of {@link RowLayout}. With stretch set, the last component takes the height
 * left over.
 */
public class ColumnLayout implements LayoutManager {
    private final int gap;
    private final boolean stretch;

    public ColumnLayout() {
        this(5, false);
    }

    public ColumnLayout(int gap, boolean stretch) {
        this.gap = gap;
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
        Insets in = parent.getInsets();
        int w = 0;
        int h = 0;
        int n = 0;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                h += d.height;
                w = Math.max(w, d.width);
                n++;
            }
        }
        // Gaps fall only between visible children: children 20, 30 and 10 high with gap 5 and no
        // insets give a height of 70.
        return new Dimension(in.left + in.right + w, in.top + in.bottom + h + gap * Math.max(0, n - 1));
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int y = in.top;
        int width = parent.getWidth() - in.left - in.right;
        Component[] all = parent.getComponents();
        for (int i = 0; i < all.length; i++) {
            Component c = all[i];
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            int h = d.height;
            // Stretch looks only at the last child in the array, so when that one is hidden no
            // child is stretched. The height is never cut below the preferred height.
            if (stretch && i == all.length - 1) {
                h = Math.max(h, parent.getHeight() - in.bottom - y);
            }
            c.setBounds(in.left, y, Math.min(d.width, width), h);
            y += h + gap;
        }
    }
}
