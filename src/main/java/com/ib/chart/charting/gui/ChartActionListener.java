/*
 * Refreshes one chart panel through the panel's static refresh helper whenever any action event
 * arrives, ignoring the event's content.
 */
package com.ib.chart.charting.gui;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

class ChartActionListener implements ActionListener {
    final ChartPanel panel;

    ChartActionListener(ChartPanel panel) {
        this.panel = panel;
    }

    @Override
    public void actionPerformed(ActionEvent ae) {
        ChartPanel.refresh(panel);
    }
}
