/*
 * A time step combo box that clears the inherited selectedItemReminder field before each selection
 * and then selects as usual.
 */
package com.ib.chart.charting.gui;

import solleza.settings.TimeStep;
import veldaren.BaseComboBox;

class SelectionResetComboBox extends BaseComboBox<TimeStep> {
    final Settings2 owner;

    SelectionResetComboBox(Settings2 owner) {
        this.owner = owner;
    }

    @Override
    public void setSelectedItem(Object anObject) {
        // The field is cleared before every selection, including a repeat of the item already
        // selected.
        selectedItemReminder = null;
        super.setSelectedItem(anObject);
    }
}
