/*
 * Layout manager that places every child on the same area, the container's inside minus its
 * insets, and sizes the container to the widest and tallest child plus the insets. Example:
 * children of 100x20 and 80x40 with 2-pixel insets on every side give a preferred size of 104x44.
 */
package veldaren.window;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager;

/**
 * Lays out the content of a popup window: each child fills the inside of the container, and the
 * window is as large as its largest child wants.
 */
public class WindowLayout implements LayoutManager {

    /**
     * Nothing is recorded, because every method reads the children from the container itself.
     */
    @Override
    public void addLayoutComponent(String name, Component comp) {
    }

    @Override
    public void removeLayoutComponent(Component comp) {
    }

    @Override
    public Dimension preferredLayoutSize(Container parent) {
        Dimension size = new Dimension();
        // With no children the size is just the insets.
        for (Component c : parent.getComponents()) {
            Dimension d = c.getPreferredSize();
            size.width = Math.max(size.width, d.width);
            size.height = Math.max(size.height, d.height);
        }
        Insets in = parent.getInsets();
        size.width += in.left + in.right;
        size.height += in.top + in.bottom;
        return size;
    }

    @Override
    public Dimension minimumLayoutSize(Container parent) {
        Dimension size = new Dimension();
        // Same rule as the preferred size, using each child's minimum size.
        for (Component c : parent.getComponents()) {
            Dimension d = c.getMinimumSize();
            size.width = Math.max(size.width, d.width);
            size.height = Math.max(size.height, d.height);
        }
        Insets in = parent.getInsets();
        size.width += in.left + in.right;
        size.height += in.top + in.bottom;
        return size;
    }

    @Override
    public void layoutContainer(Container parent) {
        Insets in = parent.getInsets();
        int w = parent.getWidth() - in.left - in.right;
        int h = parent.getHeight() - in.top - in.bottom;
        for (Component c : parent.getComponents()) {
            // Every child gets the same bounds, so the children overlap completely.
            c.setBounds(in.left, in.top, w, h);
        }
    }
}
