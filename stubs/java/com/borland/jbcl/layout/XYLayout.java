/*
 * Stand-in for the XYLayout class of the JBCL layout library, which no package registry serves.
 * It is not that library: a small layout manager that places each component at the x, y, width
 * and height of its XYConstraints; a width or height of -1 (or below 1) means the component's
 * preferred width or height.
 */
package com.borland.jbcl.layout;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Insets;
import java.awt.LayoutManager2;
import java.awt.Rectangle;
import java.util.HashMap;
import java.util.Map;

public class XYLayout implements LayoutManager2 {

    private final Map<Component, XYConstraints> m_constraints = new HashMap<Component, XYConstraints>();

    public void addLayoutComponent(Component comp, Object constraints) {
        m_constraints.put(comp, constraints instanceof XYConstraints ? (XYConstraints) constraints : new XYConstraints());
    }

    public void addLayoutComponent(String name, Component comp) {
        m_constraints.put(comp, new XYConstraints());
    }

    public void removeLayoutComponent(Component comp) {
        m_constraints.remove(comp);
    }

    /** Where the component goes: its constraints, with -1 sizes taken from its preferred size. */
    private Rectangle bounds(Component comp) {
        XYConstraints c = m_constraints.get(comp);
        if (c == null) {
            c = new XYConstraints();
        }
        Dimension pref = comp.getPreferredSize();
        return new Rectangle(c.getX(), c.getY(), c.getWidth() > 0 ? c.getWidth() : pref.width,
                c.getHeight() > 0 ? c.getHeight() : pref.height);
    }

    public void layoutContainer(Container parent) {
        synchronized (parent.getTreeLock()) {
            Insets in = parent.getInsets();
            for (Component comp : parent.getComponents()) {
                if (comp.isVisible()) {
                    Rectangle r = bounds(comp);
                    comp.setBounds(in.left + r.x, in.top + r.y, r.width, r.height);
                }
            }
        }
    }

    public Dimension preferredLayoutSize(Container parent) {
        synchronized (parent.getTreeLock()) {
            int w = 0;
            int h = 0;
            for (Component comp : parent.getComponents()) {
                if (comp.isVisible()) {
                    Rectangle r = bounds(comp);
                    w = Math.max(w, r.x + r.width);
                    h = Math.max(h, r.y + r.height);
                }
            }
            Insets in = parent.getInsets();
            return new Dimension(w + in.left + in.right, h + in.top + in.bottom);
        }
    }

    public Dimension minimumLayoutSize(Container parent) {
        return preferredLayoutSize(parent);
    }

    public Dimension maximumLayoutSize(Container parent) {
        return new Dimension(Integer.MAX_VALUE, Integer.MAX_VALUE);
    }

    public float getLayoutAlignmentX(Container parent) {
        return 0.5f;
    }

    public float getLayoutAlignmentY(Container parent) {
        return 0.5f;
    }

    public void invalidateLayout(Container parent) {
    }
}
