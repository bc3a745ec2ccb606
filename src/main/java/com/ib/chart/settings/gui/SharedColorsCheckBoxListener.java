/*
 * Switches a chart's indicator colors between shared and the chart's own.
 */
package com.ib.chart.settings.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JCheckBox;

/**
 * Switches the indicator colors of the panel's chart between shared and the chart's own.
 */
class SharedColorsCheckBoxListener implements ActionListener {
    final IndicatorColorsPanel panel;
    final JCheckBox checkBox;

    SharedColorsCheckBoxListener(IndicatorColorsPanel panel, JCheckBox checkBox) {
        this.panel = panel;
        this.checkBox = checkBox;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        // The box is set to what setEnabled returns, not to the click. The check box then shows
        // the state actually reached, even when that differs from the request.
        checkBox.setSelected(IndicatorColorsPanel.setEnabled(panel, checkBox.isSelected()));
    }
}
