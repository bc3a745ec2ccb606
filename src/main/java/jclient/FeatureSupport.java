/*
 * Gathers chart-restore steps and a feature factory behind a single enum instance.
 * removeInvalidSettings prunes saved charts that name no contract. openChart then restores each
 * graph's missing indicator, contract or source, looks up unknown contracts by conid, and opens
 * the window only after every lookup has answered.
 */
package jclient;

import belvalio.ChartWindowContent;
import belvalio.chart.TwsChartSettings;

import com.ib.chart.ChartWindow;

import trader.common.WindowSlot;

/** What the window factories ask of the features: restoring chart windows, the client of the features. */
public enum FeatureSupport {
    INSTANCE;

    /** Drops the charts of the content that name no contract; true when one was dropped. */
    public boolean removeInvalidSettings(ChartWindowContent content) {
        return content.getChart().getCharts().removeIf(chart -> !hasContract(chart));
    }

    private static boolean hasContract(TwsChartSettings chart) {
        // One non-empty contract is enough; only when all of them are empty does the primary
        // graph's conid decide.
        for (Contract2 contract : chart.getContracts()) {
            if (!Contract2.isEmpty(contract)) {
                return true;
            }
        }
        // a saved chart names its contract by conid until the session knows it again (openChart)
        return chart.getPrimaryGraph() != null && chart.getPrimaryGraph().getConidExchange().getConid() > 0;
    }

    /**
     * Opens the restored chart window of the slot with its saved charts, where it was (the slot's content window
     * configuration), once the session knows again the contracts its graphs name by conid.
     */
    public void openChart(ClientApp app, WindowSlot slot, ChartWindowContent content) {
        // Graphs whose contract or source has to be looked up before the window can open.
        java.util.List<belvalio.chart.TwsGraphSettings> unknown = new java.util.ArrayList<>();
        for (TwsChartSettings chart : content.getChart().getCharts()) {
            chart.setWindowConfig(ClientApp.getSettings().getTraderSettings().getChartConfig()); // not saved with it: the user's chart window settings, as a new chart takes them (ChartSupport.openChart)
            for (belvalio.chart.TwsGraphSettings graph : chart.getGraphs().values()) {
                // a graph's indicator is not saved with it: it is found again by the graph's name, as ChartPane.toggleIndicator names it (ChartFrameHost.openTemplate)
                if (!graph.isMain() && graph.getIndicator() == null) {
                    graph.setIndicator(jplugin.PluginManager.getInstance().getSettings().getIndicatorDescriptors().findDescriptor(graph.getName(), false));
                }
                // a main graph needs its source even when the session knew its contract already (removeInvalidSettings looked it up)
                if ((graph.isMain() ? graph.getSource() == null : graph.getContract() == null) && graph.getConidExchange().getConid() > 0) {
                    unknown.add(graph);
                }
            }
        }
        // Read before any lookup starts, so every path that opens the window uses the slot's saved
        // bounds.
        java.awt.Rectangle bounds = app.getWindowsSettings().findConfiguration(trader.common.factory.ContentWindowFactory.SIMPLE_CONTENT_WINDOW, slot.getName()).getBounds();
        // One count per pending lookup plus one held by this method, so the window cannot open
        // before every request has been sent. For example, two unknown graphs start the count at
        // 3, and the window opens on the decrement that reaches 0, whether that is the last
        // callback or this method's own.
        java.util.concurrent.atomic.AtomicInteger waiting = new java.util.concurrent.atomic.AtomicInteger(unknown.size() + 1);
        Runnable open = () -> {
            ChartWindow window = new ChartWindow(content.getChart());
            window.setVisible(true);
            window.setVisible(false); // placed once shown, while hidden: made at 0,0, a window moved soon after can come back there
            window.setBounds(bounds);
            window.setVisible(true);
        };
        for (belvalio.chart.TwsGraphSettings graph : unknown) {
            app.getContractCache().requestContract(graph.getConidExchange().getConid(), contract -> {
                if (graph.isMain()) {
                    graph.setSource(new belvalio.chart.ChartPoint(contract));
                } else {
                    graph.setContract(contract);
                }
                if (waiting.decrementAndGet() == 0) {
                    // Callbacks open the window through the Swing event queue, where Swing windows
                    // are built.
                    javax.swing.SwingUtilities.invokeLater(open);
                }
            });
        }
        // Releases the method's own count; with no unknown graphs, or when every callback already
        // ran, the window opens here on the calling thread.
        if (waiting.decrementAndGet() == 0) {
            open.run();
        }
    }

    /**
     * Returns a new feature on every call.
     */
    public ClientFeature createClientFeature(ClientApp app) {
        return new ClientFeature(app);
    }
}
