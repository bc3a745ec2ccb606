/*
 * Header renderer that lays the given components left to right with no gaps in one see-through
 * panel and returns that same panel for every cell, whatever the value, row or column.
 */
package veldaren.table.sparse;

import java.awt.Component;
import java.awt.FlowLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a header cell as a row of components (labels, buttons) side by side.
 */
public class ComponentHeaderRenderer implements TableCellRenderer {
    private final List<Component> components;
    private final JPanel panel = new JPanel(new FlowLayout(FlowLayout.LEFT, 0, 0));

    public ComponentHeaderRenderer(List<Component> components) {
        // Copied at construction, so the panel keeps these components even if the caller's list
        // changes; getComponents returns this copy, and changing it does not change the panel.
        this.components = new ArrayList<Component>(components);
        panel.setOpaque(false);
        for (Component c : this.components) {
            panel.add(c);
        }
    }

    public List<Component> getComponents() {
        return components;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        return panel;
    }
}
