/*
 * Lays a container's visible children in one row. preferredLayoutSize adds up their preferred
 * widths and takes the tallest preferred height, plus insets. layoutContainer places the children
 * one after another from the left inset. Hidden children take no space in either step.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays a menu bar's menus out left to right, each at its preferred width and the bar's full
 * height.
 */
public class MenuBarLayout implements LayoutManager {

    /**
     * Constraints are ignored; the order of the container's children alone decides placement.
     */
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
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                Dimension d = c.getPreferredSize();
                w += d.width;
                h = Math.max(h, d.height);
            }
        }
        return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        // The bar never reports that it can shrink below its preferred size.
        return preferredLayoutSize(parent);
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int x = in.left;
        // Every child is stretched to the bar's inside height, whatever its own preferred height.
        int h = parent.getHeight() - in.top - in.bottom;
        for (Component c : parent.getComponents()) {
            if (c.isVisible()) {
                int w = c.getPreferredSize().width;
                // Children are not wrapped; one that does not fit is still placed beyond the right
                // edge.
                c.setBounds(x, in.top, w, h);
                x += w;
            }
        }
    }
}
