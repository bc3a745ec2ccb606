/*
 * Keeps a window's chart panes in insertion order and shows them either as tabs titled from each
 * pane's settings or as a one-column grid. Every change to the pane list or to the tabbed flag
 * rebuilds the whole layout through relayout. visitCharts lets a listener edit each pane's
 * settings through an event, and only the panes it marks changed get their settings reapplied.
 */
package com.ib.chart.gui;

import java.awt.BorderLayout;
import java.awt.GridLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JPanel;
import javax.swing.JTabbedPane;

import belvalio.chart.TwsChartSettings;

/**
 * The charts of one chart window, laid out one under the other or on tabs.
 */
public class ChartContainer extends JPanel {
    /**
     * Index 0 is the main chart. getCharts returns this list itself, so additions made through it
     * show only at the next relayout.
     */
    private final List<ChartPane> charts = new ArrayList<ChartPane>();
    private boolean tabbed;

    public ChartContainer() {
        super(new BorderLayout());
    }

    public int getChartCount() {
        return charts.size();
    }

    public boolean isTabbed() {
        return tabbed;
    }

    public boolean isMultiChart() {
        return charts.size() > 1;
    }

    public void setTabbed(boolean tabbed) {
        // The layout is rebuilt only when the flag really changes, so setting the same value keeps
        // the current components.
        if (this.tabbed != tabbed) {
            this.tabbed = tabbed;
            relayout();
        }
    }

    /** Adds a chart built from the settings; a template's settings are copied first. */
    public ChartPane addChart(TwsChartSettings settings, boolean isTemplate) {
        // A template gets a cloned settings object, so the new pane does not share it with the
        // template.
        ChartPane pane = new ChartPane(isTemplate ? settings.clone() : settings);
        // the chart asks for its bars at once; they are shown as they come
        pane.setDataSource(new com.ib.chart.data.HmdsChartData(pane));
        pane.getDataSource().refresh();
        charts.add(pane);
        relayout();
        return pane;
    }

    public void removeChart(ChartPane pane) {
        // A pane that is not in the list is ignored and causes no relayout.
        if (charts.remove(pane)) {
            relayout();
        }
    }

    public List<ChartPane> getCharts() {
        return charts;
    }

    public ChartPane getMainChart() {
        return charts.isEmpty() ? null : charts.get(0);
    }

    public void visitCharts(ChartListener listener) {
        // A copy is walked, so the listener may add or remove charts during the visit.
        for (ChartPane pane : new ArrayList<ChartPane>(charts)) {
            ChartEvent event = new ChartEvent(pane);
            listener.process(event);
            if (event.isChanged()) {
                pane.applySettings();
            }
        }
    }

    private void relayout() {
        removeAll();
        if (tabbed) {
            JTabbedPane tabs = new JTabbedPane();
            for (ChartPane pane : charts) {
                tabs.addTab(pane.getChartSettings().getTitle(), pane);
            }
            add(tabs, BorderLayout.CENTER);
        } else {
            // Three charts give three rows of one column, each a third of the height. With no
            // charts the grid still has one row.
            JPanel grid = new JPanel(new GridLayout(Math.max(1, charts.size()), 1));
            for (ChartPane pane : charts) {
                grid.add(pane);
            }
            add(grid, BorderLayout.CENTER);
        }
        revalidate();
        repaint();
    }
}
