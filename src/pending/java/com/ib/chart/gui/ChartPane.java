package com.ib.chart.gui;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.gui.EditManager;
import com.ib.chart.charting.gui.HmdsChartPanel;
import com.ib.chart.data.ChartData;
import com.ib.support.indicator.Indicator;

import java.awt.BorderLayout;
import java.util.EnumSet;
import java.util.Set;

import javax.swing.JPanel;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsChartSettings;

import solleza.ChartEventType;

/**
 * One chart of a chart window: its settings, the context its parts share, and the panel it
 * is drawn on. Pending events (a data query, the trading hours) keep the chart in its loading
 * state until they are removed.
 */
public class ChartPane extends JPanel {
    private TwsChartSettings settings;
    private final ChartContext context;
    private final Set<ChartEventType> pendingEvents = EnumSet.noneOf(ChartEventType.class);
    private HmdsChartPanel chartPanel;
    private ChartData dataSource;
    private final EditManager editManager = new EditManager();

    public ChartPane(TwsChartSettings settings) {
        super(new BorderLayout());
        this.settings = settings;
        this.context = new ChartContext(this);
    }

    public TwsChartSettings getChartSettings() {
        return settings;
    }

    public TwsChartSettings getSettings() {
        return settings;
    }

    public ChartContext getContext() {
        return context;
    }

    public HmdsChartPanel getChartPanel() {
        return chartPanel;
    }

    public void setChartPanel(HmdsChartPanel panel) {
        if (chartPanel != null) {
            remove(chartPanel);
        }
        chartPanel = panel;
        if (panel != null) {
            add(panel, BorderLayout.CENTER);
        }
        relayout();
    }

    public EditManager getEditManager() {
        return editManager;
    }

    public ChartData getDataSource() {
        return dataSource;
    }

    public void setDataSource(ChartData dataSource) {
        this.dataSource = dataSource;
    }

    public void addPendingEvent(ChartEventType type) {
        pendingEvents.add(type);
    }

    public void removePendingEvent(ChartEventType type) {
        pendingEvents.remove(type);
    }

    public boolean isPending() {
        return !pendingEvents.isEmpty();
    }

    /** Builds the chart again from its settings and asks for its data. */
    public void restore() throws ChartSettingsException {
        if (settings == null) {
            throw new ChartSettingsException("no chart settings");
        }
        relayout();
        if (dataSource != null) {
            dataSource.refresh();
        }
    }

    /** Saves what the chart shows now into its settings before it is toggled. */
    public void prepareToggle() {
        editManager.cancelEdit();
    }

    /** Puts the indicator in place of the graph of the key. */
    public void replaceIndicator(GraphKey key, Indicator indicator) {
        context.getChartModel().replaceIndicator(key, indicator);
        relayout();
    }

    public void relayout() {
        revalidate();
        repaint();
    }

    /** Switches the chart into editing of its drawings. */
    public void onEdit() {
        editManager.setEditing(true);
    }

    /** Turns the time and sales of the chart on. */
    public void onTimeSales() {
        settings.setTimeSales(true);
        relayout();
    }
}
