/*
 * Calls cancel() on the color row given at construction whenever an action event arrives; the
 * event itself is not read.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ColorRowCancelListener implements ActionListener {
    final ColorRow row;

    ColorRowCancelListener(ColorRow row) {
        this.row = row;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        row.cancel();
    }
}
