/*
 * The row size is worked out in preferredLayoutSize, and layoutContainer reuses it to centre each
 * component. The minimum size equals the preferred size.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the visible components in a single row at their preferred size,
 * centered vertically, separated by a fixed gap.
 */
public class HorizontalFlowLayout implements LayoutManager {
    /**
     * One instance can serve many containers because the layout keeps no per-container state, and
     * add and remove do nothing.
     */
    private static final HorizontalFlowLayout SHARED_INSTANCE = new HorizontalFlowLayout();
    private static final int DEFAULT_GAP = 5;

    private final int gap;

    public HorizontalFlowLayout() {
        this(DEFAULT_GAP);
    }

    public HorizontalFlowLayout(int hgap) {
        this.gap = hgap;
    }

    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public void layoutContainer(Container target) {
        Dimension size = preferredLayoutSize(target);
        Insets insets = target.getInsets();
        int x = insets.left;
        int y = insets.top;
        int height = insets.top + insets.bottom;
        for (int i = 0; i < target.getComponentCount(); i++) {
            Component m = target.getComponent(i);
            if (m.isVisible()) {
                Dimension pref = m.getPreferredSize();
                // Each component is centred in the content height, not counting insets. For
                // example, insets 2 and 2 with a tallest child of 20 give size.height 24, so a
                // 10-high child gets y = 2 + (24 - 10 - 4) / 2 = 7.
                m.setLocation(x, y + (size.height - pref.height - height) / 2);
                m.setSize(pref);
                // The gap is added after every visible component, but nothing is placed after the
                // last one.
                x += pref.width + gap;
            }
        }
    }

    @Override
    public Dimension preferredLayoutSize(Container target) {
        int height = 0, width = 0;
        Insets insets = target.getInsets();
        for (int i = 0; i < target.getComponentCount(); i++) {
            Component m = target.getComponent(i);
            if (m.isVisible()) {
                // The gap is counted only between visible components. For example, widths 10, 20
                // and 30 with gap 5 give 70, plus the left and right insets.
                if (width > 0) {
                    width += gap;
                }
                Dimension pref = m.getPreferredSize();
                height = Math.max(height, pref.height);
                width += pref.width;
            }
        }
        return new Dimension(insets.left + width + insets.right,
                insets.top + height + insets.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container target) {
        return preferredLayoutSize(target);
    }

    static HorizontalFlowLayout getInstance() {
        return SHARED_INSTANCE;
    }
}
