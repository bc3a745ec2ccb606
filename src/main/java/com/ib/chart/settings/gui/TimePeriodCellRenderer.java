package com.ib.chart.settings.gui;


import obtator.jutils.DebugFlags;
import solleza.settings.TimePeriod;

import java.awt.Component;

import javax.swing.DefaultListCellRenderer;
import javax.swing.JLabel;
import javax.swing.JList;

/**
 * Controls the appearance of the list items in the drop down list
 * of periods.
 */
class TimePeriodCellRenderer extends DefaultListCellRenderer {
    private TimePeriodCellRenderer() {
    }

    /*
     * Shows time periods in their formatted form.
     */
    @Override
    public Component getListCellRendererComponent(JList list, Object value, int index,
                                                  boolean isSelected, boolean cellHasFocus) {
        Component c = super.getListCellRendererComponent(list, value, index, isSelected,
                cellHasFocus);
        Component result = c;
        if (!DebugFlags.enabled) {
            // Only TimePeriod values on a label are reformatted. Other values keep the default
            // text set by the superclass.
            if (result instanceof JLabel && value instanceof TimePeriod) {
                ((JLabel) c).setText(((TimePeriod) value).format(true));
            }
            result = c;
        }
        return result;
    }

    /*
     * Constructor used by the owning class.
     */
    TimePeriodCellRenderer(TimePeriodRendererAccess access) {
        // The access argument only selects this constructor, and the private one does the setup.
        this();
    }
}
