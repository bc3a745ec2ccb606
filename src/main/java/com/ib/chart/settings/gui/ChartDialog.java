/*
 * A dialog owned by a chart window's frame. It keeps the window host so that code in the package
 * can reach it through getChartFrame.
 */
package com.ib.chart.settings.gui;

import com.ib.chart.ChartWindowHost;

import java.awt.Window;

import javax.swing.JDialog;

/**
 * A dialog of one chart window (its settings pages, its templates).
 */
public class ChartDialog extends JDialog {
    private final ChartWindowHost chartFrame;

    public ChartDialog(ChartWindowHost chartFrame, String title) {
        // A null host gives a dialog with no owner instead of failing on getFrame.
        super(chartFrame == null ? null : chartFrame.getFrame(), title);
        this.chartFrame = chartFrame;
    }

    public Window getWindow() {
        return this;
    }

    static ChartWindowHost getChartFrame(ChartDialog dialog) {
        return dialog.chartFrame;
    }
}
