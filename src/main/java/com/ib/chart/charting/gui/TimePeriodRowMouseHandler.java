/*
 * Mouse listener for one time period row: entering sets all of the row's components to the list
 * selection color, leaving restores the row's own background, and a click calls the row's
 * onSelection.
 */
package com.ib.chart.charting.gui;

import java.awt.Color;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Highlights a time period row under the mouse and picks its period on a click.
 */
class TimePeriodRowMouseHandler extends MouseAdapter {
    final TimePeriodItemRow row;

    TimePeriodRowMouseHandler(TimePeriodItemRow row) {
        this.row = row;
    }

    private void paint(Color color) {
        for (JComponent c : TimePeriodItemRow.getItemComponents(row)) {
            // Opacity is not changed here, so the color shows only on components that are already
            // opaque.
            c.setBackground(color);
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        paint(UIManager.getColor("List.selectionBackground"));
    }

    @Override
    public void mouseExited(MouseEvent e) {
        // The restore color comes from the row, so the row gets back the background it was built
        // with.
        paint(TimePeriodItemRow.getBackground(row));
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        row.onSelection();
    }
}
