/*
 * Lays out the visible children of a container in one horizontal row. preferredLayoutSize adds up
 * their preferred widths and takes the tallest preferred height. layoutContainer places them left
 * to right at those widths, each stretched to the container's inner height. Invisible children
 * take no space and get no bounds.
 */
package veldaren.wintab;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays the visible components out in one line, left to right, each at its preferred width and at
 * the full inner height of the container.
 */
public class LineLayout implements LayoutManager {

    /**
     * Names are ignored; both layout methods read the container's current children each time.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        int width = 0;
        int height = 0;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                width += d.width;
                height = Math.max(height, d.height);
            }
        }
        Insets in = parent.getInsets();
        // Widths 40 and 60 with heights 20 and 30, and insets of 2 on every side, give 104 by 34.
        return new Dimension(width + in.left + in.right, height + in.top + in.bottom);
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
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                int width = c.getPreferredSize().width;
                c.setBounds(x, in.top, width, height);
                x += width;
            }
        }
    }
}
