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
        return content.getChart().getCharts().removeIf(chart -> !hasContract((TwsChartSettings) chart));
    }

    private static boolean hasContract(TwsChartSettings chart) {
        for (Contract2 contract : chart.getContracts()) {
            if (!Contract2.isEmpty(contract)) {
                return true;
            }
        }
        return false;
    }

    /** Opens the restored chart window of the slot with its saved charts. */
    public void openChart(ClientApp app, WindowSlot slot, ChartWindowContent content) {
        ChartWindow window = new ChartWindow(content.getChart());
        window.setTitle(slot.getName());
        window.pack();
        window.setLocationRelativeTo(app.getMainFrame());
        window.setVisible(true);
    }

    public ClientFeature createClientFeature(ClientApp app) {
        return new ClientFeature(app);
    }
}
