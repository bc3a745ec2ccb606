/*
 * Renders a fixed message instead of the cell's value, in a chosen foreground colour. The shared
 * instance is set up through setMessage and setColor, and the last message and colour set apply to
 * every cell it draws afterwards.
 */
package com.ib.chart.timesales.gui;

import java.awt.Color;
import java.awt.Component;

import javax.swing.JTable;
import javax.swing.table.DefaultTableCellRenderer;

/**
 * Draws a message over a row of a tape (how old the data is, which contract is active), in a color.
 */
public class ChartCellRenderer extends DefaultTableCellRenderer {
    /** The one renderer the tapes share; its message and color are set before each use. */
    public static final ChartCellRenderer SHARED = new ChartCellRenderer();

    private String message = "";
    private Color color = Color.black;

    public void setMessage(String message) {
        // A null message is kept as an empty string, so the rendered text is never null.
        this.message = message == null ? "" : message;
    }

    public void setColor(Color color) {
        this.color = color;
    }

    @Override
    public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus,
            int row, int column) {
        // The cell's value is ignored and the message is passed in its place.
        Component c = super.getTableCellRendererComponent(table, message, isSelected, hasFocus, row, column);
        c.setForeground(color);
        return c;
    }
}
