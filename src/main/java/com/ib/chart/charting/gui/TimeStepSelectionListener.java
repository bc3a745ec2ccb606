/*
 * Reacts to a pick in a TimePeriodComboBox. It writes a newly chosen bar size into the box's
 * TimePeriodData and then tells the Settings2 owner that something changed.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import solleza.settings.TimePeriodData;
import solleza.settings.TimeStep;

/**
 * A bar size picked in a time period row becomes the row's bar size; the section's list changed.
 */
class TimeStepSelectionListener implements ActionListener {
    final TimePeriodComboBox comboBox;
    final Settings2 owner;

    TimeStepSelectionListener(TimePeriodComboBox comboBox, Settings2 owner) {
        this.comboBox = comboBox;
        this.owner = owner;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
        Object selected = comboBox.getSelectedItem();
        // Items that are not a TimeStep are ignored, as are events fired while the combo box
        // reports it is updating.
        if (!(selected instanceof TimeStep) || comboBox.isUpdating()) {
            return;
        }
        TimePeriodData period = TimePeriodComboBox.getTimePeriod(comboBox);
        // Picking the step the period already has does nothing. Only a real change calls setStep
        // and fireChanged.
        if (!selected.equals(period.getTimeStep())) {
            period.setStep(((TimeStep) selected).getValue());
            owner.fireChanged();
        }
    }
}
