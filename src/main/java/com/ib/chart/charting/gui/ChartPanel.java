/*
 * Holds a chart's controls in a border layout. A refresh button goes at the east edge with a
 * listener bound to this panel, and refresh lays the panel out again and repaints it.
 */
package com.ib.chart.charting.gui;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The panel a chart's controls sit in; an action on them lays it out and draws it again.
 */
class ChartPanel extends JPanel {
    ChartPanel() {
        super(new BorderLayout());
    }

    void addRefreshButton(javax.swing.AbstractButton button) {
        button.addActionListener(new ChartActionListener(this));
        add(button, BorderLayout.EAST);
    }

    static void refresh(ChartPanel panel) {
        // Revalidate runs first so the repaint draws the new layout.
        panel.revalidate();
        panel.repaint();
    }
}
