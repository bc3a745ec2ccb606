/*
 * A LayoutManager that places visible children left to right inside the insets at their preferred
 * sizes, with gap between them, centred in the inner height. The preferred size is the sum of the
 * widths plus the gaps, by the tallest child, and the minimum equals it. The layout keeps no
 * state, so add and remove do nothing.
 */
package obtator.veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays components out left to right in one row, centred vertically, with a gap between them.
 * With stretch set, the last component takes the width left over.
 */
public class RowLayout implements LayoutManager {
    private final int gap;
    private final boolean stretch;

    public RowLayout() {
        this(5, false);
    }

    public RowLayout(int gap, boolean stretch) {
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
                w += d.width;
                h = Math.max(h, d.height);
                n++;
            }
        }
        // Gaps fall only between visible children: widths 40 and 60 with gap 5 give 105, plus the
        // insets.
        return new Dimension(in.left + in.right + w + gap * Math.max(0, n - 1), in.top + in.bottom + h);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int x = in.left;
        int height = parent.getHeight() - in.top - in.bottom;
        Component[] all = parent.getComponents();
        for (int i = 0; i < all.length; i++) {
            Component c = all[i];
            if (!c.isVisible()) {
                continue;
            }
            Dimension d = c.getPreferredSize();
            int w = d.width;
            // Only the last child in the array is stretched, so a hidden last child leaves the row
            // unstretched. The width never drops below the preferred width.
            if (stretch && i == all.length - 1) {
                w = Math.max(w, parent.getWidth() - in.right - x);
            }
            // Centring: an inner height of 30 and a child 20 high puts the child 5 below the top
            // inset.
            c.setBounds(x, in.top + (height - d.height) / 2, w, d.height);
            x += w + gap;
        }
    }
}
