/*
 * Focus listener for a time period row's combo: gaining focus sets the rollover flag of the check
 * box's model and losing focus clears it, so the box looks hovered while the combo has focus.
 */
package com.ib.chart.charting.gui;

import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;

import javax.swing.JCheckBox;

/**
 * Shows a time period row's check box as under the mouse while the row's bar size combo has the
 * focus.
 */
class TimePeriodFocusListener implements FocusListener {
    final TimePeriodComboBox comboBox;
    final Settings2 owner;
    final JCheckBox checkBox;

    TimePeriodFocusListener(TimePeriodComboBox comboBox, Settings2 owner, JCheckBox checkBox) {
        this.comboBox = comboBox;
        this.owner = owner;
        this.checkBox = checkBox;
    }

    @Override
    public void focusGained(FocusEvent e) {
        // Only the button model's rollover changes; the check box's selection is left alone.
        checkBox.getModel().setRollover(true);
    }

    @Override
    public void focusLost(FocusEvent e) {
        checkBox.getModel().setRollover(false);
    }
}
