/*
 * A mouse listener for one setting name row: entering paints all of the row's components in the
 * list selection color, leaving clears that color, and a click calls the row's onSelection.
 */
package com.ib.chart.charting.gui;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JComponent;
import javax.swing.UIManager;

/**
 * Highlights a setting name row under the mouse and picks it on a click.
 */
class SettingRowMouseHandler extends MouseAdapter {
    final SettingRowItem row;

    SettingRowMouseHandler(SettingRowItem row) {
        this.row = row;
    }

    private void setHighlighted(boolean on) {
        for (JComponent c : SettingRowItem.getItemComponents(row)) {
            // Opacity is switched on with the color, because a non-opaque component does not paint
            // its background; on exit both are reset so the parent shows through again.
            c.setOpaque(on);
            c.setBackground(on ? UIManager.getColor("List.selectionBackground") : null);
            c.repaint();
        }
    }

    @Override
    public void mouseEntered(MouseEvent e) {
        setHighlighted(true);
    }

    @Override
    public void mouseExited(MouseEvent e) {
        setHighlighted(false);
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Any click counts, whatever the button or click count.
        row.onSelection();
    }
}
