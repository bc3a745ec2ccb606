/*
 * Layout that gives the first child that is not a JLabel the container's full bounds and makes
 * that child visible, leaving labels and all later children untouched. Preferred and minimum sizes
 * come from component 0 alone, and an empty container reports 1x1. Add and remove callbacks do
 * nothing, since the layout keeps no state about components.
 */
package veldaren;

import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.LayoutManager;

import javax.swing.JLabel;

class SingleChildLayout implements LayoutManager {
    private SingleChildLayout() {
    }

    @Override
    public void addLayoutComponent(String name, Component other) {
    }

    @Override
    public void removeLayoutComponent(Component other) {
    }

    @Override
    public Dimension preferredLayoutSize(Container other) {
        // An empty container reports 1x1 rather than a zero size.
        if (other.getComponentCount() <= 0)
            return new Dimension(1,1);

        // The size comes from component 0 even when it is a JLabel that layoutContainer skips: for
        // [label, panel] the label's size is reported while the panel fills the container.
        return other.getComponent(0).getPreferredSize();
    }

    @Override
    public Dimension minimumLayoutSize(Container other) {
        if (other.getComponentCount() <= 0)
            return new Dimension(1,1);

        return other.getComponent(0).getMinimumSize();
    }

    @Override
    public void layoutContainer(Container container) {
        if (container == null)
            return;
        if (container.getComponentCount() <= 0)
            return;
        for(int i=0; i < container.getComponentCount(); i++) {
            Component comp = container.getComponent(i);
            if (comp instanceof JLabel)
                continue;

            Dimension size = container.getSize();
            comp.setBounds(0, 0, size.width, size.height);
            if (!comp.isVisible())
                comp.setVisible(true);
            // Stops after the first component that is not a label, so at most one child is laid
            // out.
            break;
        }
    }
}
