/*
 * Calls refresh() on the color row given at construction whenever an action event arrives; the
 * event is not read.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class SimpleActionListener implements ActionListener {
    final ColorRow row;

    SimpleActionListener(ColorRow row) {
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        row.refresh();
    }
}
