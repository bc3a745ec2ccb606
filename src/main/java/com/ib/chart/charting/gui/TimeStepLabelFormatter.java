/*
 * Turns list values into display text for a FormattingListCellRenderer. The combo box and owner
 * are stored, but format reads neither.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.settings.gui.FormattingListCellRenderer;

import solleza.settings.TimeStep;

/**
 * Shows the bar sizes of a time period row by their labels.
 */
class TimeStepLabelFormatter implements FormattingListCellRenderer.Formatter {
    final TimePeriodComboBox comboBox;
    final Settings2 owner;

    TimeStepLabelFormatter(TimePeriodComboBox comboBox, Settings2 owner) {
        this.comboBox = comboBox;
        this.owner = owner;
    }

    @Override
    public String format(Object value) {
        // A TimeStep shows its label, null shows as an empty string, and any other value shows its
        // toString().
        return value instanceof TimeStep ? ((TimeStep) value).getLabel() : value == null ? "" : value.toString();
    }
}
