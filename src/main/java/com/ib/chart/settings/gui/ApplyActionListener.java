package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Commits the color row on an action event.
 */
class ApplyActionListener implements ActionListener {
    final ColorRow row;

    ApplyActionListener(ColorRow row) {
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // Every action event commits the row, and the event's source and command are not checked.
        ColorRow.commit(row);
    }
}
