/*
 * Static registry of open ChartWindows, kept in a copy-on-write list. register adds a window and
 * hooks a close listener that removes it again. The refresh and visit methods loop over a snapshot
 * of the list, so a window that closes meanwhile does not disturb the loop. createWindow only
 * builds and shows a window; adding it to the list is left to register.
 */
package cybezo.settings;

import com.ib.chart.ChartWindow;
import com.ib.chart.gui.ChartEvent;
import com.ib.chart.gui.ChartListener;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;

import jclient.ClientApp;

/**
 * The chart windows open in the session: new ones are opened and registered here, and the
 * operations on all charts (drawing them again after a trendline sharing change) go through it.
 */
public final class AngularDirectionMap {
    /**
     * Copy-on-write: each loop sees the list as it was when the loop began.
     */
    private static final List<ChartWindow> WINDOWS = new CopyOnWriteArrayList<ChartWindow>();

    private AngularDirectionMap() {
    }

    public static ClientApp getApp() {
        return ClientApp.getInstance();
    }

    /** Opens a chart window of the setting; it stays registered until it is closed. */
    public static ChartWindow createWindow(ChartWindowSetting setting) {
        ChartWindow window = new ChartWindow(setting);
        // A fixed starting size of 800 by 500 pixels, set before the window is shown.
        window.setSize(800, 500);
        window.setVisible(true);
        return window;
    }

    /** Registers an opened window (chart windows register themselves when they are made). */
    public static void register(final ChartWindow window) {
        // The contains check keeps one entry and one close listener per window, so a second
        // register call for the same window adds nothing.
        if (!WINDOWS.contains(window)) {
            WINDOWS.add(window);
            window.addWindowListener(new java.awt.event.WindowAdapter() {
                @Override
                public void windowClosed(java.awt.event.WindowEvent e) {
                    WINDOWS.remove(window);
                }
            });
        }
    }

    public static void forEachChartWindow(ChartWindowCallback callback) {
        for (ChartWindow window : WINDOWS) {
            callback.onWindow(window);
        }
    }

    /**
     * Draws every chart again after a trendline share mode change (to or from sharing by bar
     * size), so each shows the lines of its new share key.
     */
    public static void refreshCharts(boolean changingToBar, boolean changingFromBar) {
        for (ChartWindow window : WINDOWS) {
            window.visitCharts(new ChartListener() {
                @Override
                public void process(ChartEvent event) {
                    // Every chart of every window is laid out again, and then the window itself is
                    // updated; the settings of each chart are not looked at.
                    event.getChart().relayout();
                }
            });
            window.update(false);
        }
    }

    /** Draws again the charts that show the settings. */
    public static void refreshCharts(final TwsChartSettings settings) {
        for (ChartWindow window : WINDOWS) {
            window.visitCharts(new ChartListener() {
                @Override
                public void process(ChartEvent event) {
                    // Identity comparison: only charts that hold this very settings object are
                    // laid out again, and the windows are not updated afterwards.
                    if (event.getSettings() == settings) {
                        event.getChart().relayout();
                    }
                }
            });
        }
    }

    /** Whether more than one chart is open, so a change of sharing would detach some. */
    public static boolean hasChartsToDetach() {
        final List<ChartEvent> charts = new ArrayList<ChartEvent>();
        for (ChartWindow window : WINDOWS) {
            // Counts the entries of getEvents over all windows: two windows with one entry each
            // give 2, so true, while a single window with one entry gives false.
            charts.addAll(window.getEvents());
        }
        return charts.size() > 1;
    }
}
