/*
 * Swing panel for one chart that holds its settings, shared context, drawing panel and data
 * source, plus order buttons created on first use; it turns user actions into settings changes.
 * Actions that only change what is shown call relayout or refresh. Actions that change which
 * graphs exist go through applySettings, which also asks the data source for data again. Graph
 * lists are read from the settings' graph map on every call, in its iteration order. Pending event
 * types are kept as a set, and the chart counts as pending while any remain.
 */
package com.ib.chart.gui;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.gui.EditManager;
import com.ib.chart.charting.gui.HmdsChartPanel;
import com.ib.chart.data.ChartData;
import com.ib.support.indicator.Indicator;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.Collections;
import java.util.EnumSet;
import java.util.List;
import java.util.Set;

import javax.swing.JPanel;

import belvalio.chart.ChartSettingsException;
import belvalio.chart.GraphKey;
import belvalio.chart.TwsGraphSettings;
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
    /**
     * A set, so adding one type twice and removing it once clears it.
     */
    private final Set<ChartEventType> pendingEvents = EnumSet.noneOf(ChartEventType.class);
    private HmdsChartPanel chartPanel;
    private ChartData dataSource;
    private final EditManager editManager = new EditManager();
    private final com.ib.chart.charting.gui.ChartMouseTools mouseTools = new com.ib.chart.charting.gui.ChartMouseTools(this);
    private final com.ib.chart.charting.rendering.ChartRenderer renderer = new com.ib.chart.charting.rendering.ChartRenderer();

    public ChartPane(TwsChartSettings settings) {
        super(new BorderLayout());
        this.settings = settings;
        this.context = new ChartContext(this);
    }

    /** The window the pane is shown in, or null while it is not in one. */
    public java.awt.Window getWindow() {
        return javax.swing.SwingUtilities.getWindowAncestor(this);
    }

    public TwsChartSettings getChartSettings() {
        return settings;
    }

    /** The chart's graphs, as the compare-to-index list looks them up. */
    public TwsChartSettings getStore() {
        // Same settings object as getChartSettings and getSettings.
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
        // The old panel is removed first so the center holds only one; passing null just removes
        // it.
        if (chartPanel != null) {
            remove(chartPanel);
        }
        chartPanel = panel;
        if (panel != null) {
            add(panel, BorderLayout.CENTER);
        }
        relayout();
    }

    public com.ib.chart.charting.rendering.ChartRenderer getRenderer() {
        return renderer;
    }

    /** The data area of the chart's main plot. */
    public com.ib.chart.charting.plot.PlotArea getPlotArea() {
        return context.getPlotArea();
    }

    private com.ib.chart.trader.gui.ChartButtonsPanel buttonsPanel;

    /** The chart's order buttons panel; null until first shown. */
    public com.ib.chart.trader.gui.ChartButtonsPanel getButtonsPanel() {
        return buttonsPanel;
    }

    /** Shows the chart's order buttons (buy, sell, actions) above it, or hides them when shown. */
    public void toggleButtonPanel() {
        // The visibility flag lives in the context's panel settings and is flipped before the
        // panel exists, so the first call shows the buttons when the flag started false.
        boolean show = !context.getPanelSettings().isButtonPanelVisible();
        context.getPanelSettings().setButtonPanelVisible(show);
        // Built once on first use with buy, sell and actions buttons in that order and kept in the
        // north slot; later calls only change its visibility.
        if (buttonsPanel == null) {
            trader.configuration.data.button.ButtonsMgr buttons = new trader.configuration.data.button.ButtonsMgr();
            buttons.getButtons().add(com.ib.chart.ChartButtonsMgr.getBuyButton());
            buttons.getButtons().add(com.ib.chart.ChartButtonsMgr.getSellButton());
            buttons.getButtons().add(com.ib.chart.ChartButtonsMgr.getActionsButton());
            buttonsPanel = new com.ib.chart.trader.gui.ChartButtonsPanel(new cybezo.settings.ChartTraderConfig(), buttons, context);
            add(buttonsPanel, BorderLayout.NORTH);
        }
        buttonsPanel.setVisible(show);
        // The chart listener is told after the visibility changes, on every toggle.
        context.getChartListener().onShowButtonPanel();
    }

    /** The mouse tools (arrows) of the chart, as its chart panel hands them the mouse. */
    public com.ib.chart.charting.gui.ChartMouseTools getMouseTools() {
        return mouseTools;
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
        // Removing a type that is not pending does nothing.
        pendingEvents.remove(type);
    }

    public boolean isPending() {
        return !pendingEvents.isEmpty();
    }

    /** Builds the chart again from its settings and asks for its data. */
    public void restore() throws ChartSettingsException {
        // Fails before touching layout or data when there are no settings.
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
        // Cancels any edit in progress through the edit manager; nothing else is done.
        editManager.cancelEdit();
    }

    /** Puts the indicator in place of the graph of the key. */
    public void replaceIndicator(GraphKey key, Indicator indicator) {
        // A key that is not present removes nothing, and the indicator graph is still added and
        // applied.
        settings.getGraphs().remove(key);
        // Only the indicator's class name is passed on, so its current parameters are not carried
        // into the new graph.
        addIndicator(indicator.getClass().getName());
    }

    /** The keys of the graphs that chart contracts (the primary graph first). */
    public List<GraphKey> getMainGraphKeys() {
        List<GraphKey> keys = new ArrayList<GraphKey>();
        for (TwsGraphSettings graph : settings.getGraphs().values()) {
            if (!graph.isStudy() && !graph.isIndicator()) {
                // A main graph goes to the front, so with two main graphs the one met last ends
                // first; e.g. iteration A(main), B, C(main) gives C, A, B.
                if (graph.isMain()) {
                    keys.add(0, graph.getKey());
                } else {
                    keys.add(graph.getKey());
                }
            }
        }
        return keys;
    }

    /** The keys of the study and indicator graphs. */
    public List<GraphKey> getStudyGraphKeys() {
        List<GraphKey> keys = new ArrayList<GraphKey>();
        for (TwsGraphSettings graph : settings.getGraphs().values()) {
            if (graph.isStudy() || graph.isIndicator()) {
                keys.add(graph.getKey());
            }
        }
        return keys;
    }

    /** Shows the graph of the key, or hides it when it is shown. */
    public void toggleGraph(GraphKey key) {
        TwsGraphSettings graph = settings.getGraph(key);
        // An unknown key is ignored; a known one changes visibility with only a relayout and no
        // data request.
        if (graph != null) {
            graph.setVisible(!graph.isVisible());
            relayout();
        }
    }

    /** Removes the indicator's graph from the chart, or adds one when the chart has none. */
    public void toggleIndicator(String indicatorId) {
        // Iterates a copy because a matching graph is removed from the map inside the loop, and
        // only the first non-main match is removed per call. indicatorId must not be null.
        for (TwsGraphSettings graph : new ArrayList<TwsGraphSettings>(settings.getGraphs().values())) {
            if (!graph.isMain() && indicatorId.equals(graph.getName())) {
                settings.getGraphs().remove(graph.getKey());
                applySettings();
                return;
            }
        }
        // Reached only when no non-main graph has that name.
        addIndicator(indicatorId);
    }

    /** Adds a graph of the indicator, on the primary graph's contract and bar size. */
    private void addIndicator(String indicatorId) {
        TwsGraphSettings primary = settings.getPrimaryGraph();
        TwsGraphSettings graph = new TwsGraphSettings(false);
        graph.setName(indicatorId);
        graph.setIndicator(jplugin.PluginManager.getInstance().getSettings().getIndicatorDescriptors().findDescriptor(indicatorId, false));
        // Without a primary graph, the contract and bar size stay unset.
        if (primary != null) {
            graph.setContract(primary.getContract());
            graph.setBarSize(primary.getBarSize());
        }
        settings.addGraphs(Collections.singletonList(graph));
        // applySettings redraws and asks for data again, so the new graph is filled.
        applySettings();
    }

    /** Shows or hides the graphs that compare the chart with an index. */
    // guess: the index list itself is chosen in the compare-to-index settings; here its graphs are toggled
    public void onCompareToIndex() {
        for (TwsGraphSettings graph : settings.getGraphs().values()) {
            if (graph.isCompareToIndex()) {
                // Each compare graph is flipped on its own, so graphs that differ in visibility
                // stay different after the toggle.
                graph.setVisible(!graph.isVisible());
            }
        }
        relayout();
    }

    /** Opens the settings of the primary graph. */
    public void onPrimaryChartParameters() {
        new com.ib.chart.settings.gui.SettingsDialog(context.getHost(), settings.getPrimaryGraph()).setVisible(true);
    }

    /** Draws the chart again. */
    public void refresh() {
        // The renderer is invalidated before relayout so the repaint draws afresh.
        renderer.invalidate();
        relayout();
    }

    /** Takes the settings as they are now: the chart is built again and asks for its data. */
    public void applySettings() {
        refresh();
        // A chart without a data source is only redrawn.
        if (dataSource != null) {
            dataSource.refresh();
        }
    }

    public void relayout() {
        revalidate();
        repaint();
    }

    /** Switches the chart into editing of its drawings. */
    public void onEdit() {
        // Only sets the edit manager's editing flag; the layout is not changed.
        editManager.setEditing(true);
    }

    /** Turns the time and sales of the chart on. */
    public void onTimeSales() {
        // The flag is written into the settings and the pane is relaid out; no data request is
        // made.
        settings.setTimeSales(true);
        relayout();
    }
}
