/*
 * Both overloads go through the five-argument addRow, which finds the next free row from the
 * constraints already on the panel and gives the last component all the stretch.
 */
package veldaren.plaf;

import java.awt.Component;
import java.awt.Container;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;

/**
 * Adds rows of components to a panel laid out with a grid bag: each call fills the next row, one
 * component a column, left aligned.
 */
public final class GridBagRows {

    private GridBagRows() {
    }

    /**
     * @param lastWeight horizontal weight of the last component, which takes the spare width
     */
    public static void addRow(Container panel, GridBagLayout layout, int lastWeight, Component[] components) {
        addRow(panel, layout, lastWeight, 1, components);
    }

    /**
     * @param lastWeight horizontal weight of the last component
     * @param lastSpan columns the last component spans
     */
    public static void addRow(Container panel, GridBagLayout layout, int lastWeight, int lastSpan, Component[] components) {
        // The new row is one past the highest gridy in use; an empty panel gives row 0, and a
        // component with no constraints of its own reports RELATIVE (-1), which also gives 0.
        int row = 0;
        for (Component c : panel.getComponents()) {
            GridBagConstraints gc = layout.getConstraints(c);
            row = Math.max(row, gc.gridy + 1);
        }
        for (int i = 0; i < components.length; i++) {
            // In a one-element array the only component is the last; an empty array adds nothing.
            boolean last = i == components.length - 1;
            GridBagConstraints gc = new GridBagConstraints();
            gc.gridx = i;
            gc.gridy = row;
            gc.anchor = GridBagConstraints.WEST;
            gc.weightx = last ? lastWeight : 0;
            // Columns are numbered by position, so with three components and lastSpan 2 the last
            // one sits in column 2 and covers columns 2 and 3.
            gc.gridwidth = last ? lastSpan : 1;
            gc.fill = last ? GridBagConstraints.HORIZONTAL : GridBagConstraints.NONE;
            panel.add(components[i]);
            layout.setConstraints(components[i], gc);
        }
    }
}
