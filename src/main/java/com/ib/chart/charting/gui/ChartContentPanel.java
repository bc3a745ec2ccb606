/*
 * Base panel of a chart window, with a BorderLayout. It keeps the window host and whether the
 * chart is new, leaves building to rebuild, and refresh lays the panel out and repaints it.
 */
package com.ib.chart.charting.gui;

import com.ib.chart.ChartWindowHost;

import java.awt.BorderLayout;

import javax.swing.JPanel;

/**
 * The content of a chart window: subclasses put the chart's parts on it in rebuild and register
 * them for the window's feeds.
 */
public abstract class ChartContentPanel extends JPanel {
    private final ChartWindowHost host;
    private final boolean newChart;

    protected ChartContentPanel(ChartWindowHost host, boolean newChart) {
        super(new BorderLayout());
        this.host = host;
        this.newChart = newChart;
    }

    public ChartWindowHost getHost() {
        return host;
    }

    public boolean isNewChart() {
        return newChart;
    }

    /** Puts the chart's parts on the panel again. */
    protected abstract void rebuild();

    /** Lays the panel out again; a full refresh repaints its whole window. */
    public void refresh(boolean full) {
        // Revalidates before repainting so the repaint shows the new layout.
        revalidate();
        repaint();
        // The host or its frame may be null; the frame is then not repainted.
        if (full && host != null && host.getFrame() != null) {
            host.getFrame().repaint();
        }
    }
}
