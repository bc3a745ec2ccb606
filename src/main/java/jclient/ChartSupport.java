/*
 * Answers whether charting is on (the session's "charting" flag, false with no ClientApp) and
 * opens chart windows. A new window's setting holds one chart made from the contract and the
 * user's regular or thumbnail config; the window is titled with the symbol and shown beside the
 * owner. Opening needs a session, because the configs are read through getSettings().
 */
package jclient;

import java.awt.Window;

import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;

import com.ib.chart.ChartWindow;

import cybezo.settings.ChartWindowConfig;

/**
 * Opens the chart windows of the hotkeys and menus: whether the session may chart at all, and a
 * chart window for a contract.
 */
public final class ChartSupport {

    private ChartSupport() {
    }

    public static boolean isChartingAvailable() {
        return ClientApp.isChartingAvailable();
    }

    /** The chart windows. */
    public static final class ChartWindows {
        /** The kinds of chart a window is opened with: a regular chart, or a small thumbnail chart. */
        public static final int REGULAR = 0;
        /**
         * openChart treats every kind other than this one as regular.
         */
        public static final int THUMBNAIL = 1;

        private ChartWindows() {
        }

        public static Class<? extends Window> getWindowClass() {
            return ChartWindow.class;
        }

        /** Opens a chart window of the contract, of the kind given, beside the owner window. */
        public static void openChart(Contract2 contract, int kind, Window owner) {
            if (Contract2.isEmpty(contract)) {
                return; // no contract selected: no chart to open
            }
            // a new chart takes the user's chart window settings of its kind (TraderSettings' regular and thumbnail configs)
            ChartWindowConfig config = kind == THUMBNAIL ? ClientApp.getSettings().getTraderSettings().getThumbChartConfig()
                    : ClientApp.getSettings().getTraderSettings().getChartConfig();
            ChartWindowSetting setting = new ChartWindowSetting();
            setting.addChart(ChartSettingsFactory.createFromWindow(contract, config));
            ChartWindow window = new ChartWindow(setting);
            window.setTitle(contract.getSymbol());
            // Thumbnail windows are 320x200 and every other kind 800x500. setLocationRelativeTo
            // centres the window on the owner, or on the screen when the owner is null.
            window.setSize(kind == THUMBNAIL ? 320 : 800, kind == THUMBNAIL ? 200 : 500);
            window.setLocationRelativeTo(owner);
            window.setVisible(true);
        }
    }
}
