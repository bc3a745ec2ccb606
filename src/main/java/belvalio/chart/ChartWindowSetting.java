/*
 * Holds one chart window's saved state: its list of chart settings, the tabbed flag and the hot
 * button status. Charts are either added one at a time or replaced by a single chart. Several
 * getters and setters are aliases over the same list, so all of them see one list object. load
 * reads a window from a file through ChartSettingsLoader, and the ChartSection constructor takes
 * the tabbed flag from the user's window config.
 */
package belvalio.chart;

import cybezo.settings.ChartWindowConfig;
import cybezo.settings.HotButtonStatus;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

/**
 * A chart window as saved in a chart definition file: its charts, and whether they show as tabs.
 */
public class ChartWindowSetting implements DontObfuscate {
    /**
     * Created with the window, so the getters never return null and addChart needs no check; every
     * getter returns this same list, not a copy.
     */
    private ListOfTwsChartSetting m_charts = new ListOfTwsChartSetting();
    private boolean m_tabbed;
    /** TOOLBAR until one is saved, as HotButtonStatus.find falls back to it (HotButtonsMenu reads it unchecked). */
    private HotButtonStatus m_hotButtonStatus = HotButtonStatus.TOOLBAR;

    public ChartWindowSetting() {
    }

    /** A new window as the user's chart settings make it: tabbed when the chart window config says so. */
    public ChartWindowSetting(ChartSection chartSettings) {
        // When there is no config, the window stays untabbed instead of failing.
        ChartWindowConfig config = chartSettings.getWindowConfig();
        m_tabbed = config != null && config.isTabbedWindow(); // guess: only the tab choice is taken
    }

    /** @return the window read from the chart definition file, or null when it cannot be read */
    public static ChartWindowSetting load(String path) {
        return ChartSettingsLoader.loadSettings(ClientApp.getInstance(), path);
    }

    public ListOfTwsChartSetting getCharts() {
        return m_charts;
    }

    public ListOfTwsChartSetting getChartSettings() {
        return m_charts;
    }

    public void addChart(TwsChartSettings settings) {
        m_charts.add(settings);
    }

    public void addChartSettings(TwsChartSettings settings) {
        addChart(settings);
    }

    /** Makes the chart the window's only one. */
    public void setChartSettings(TwsChartSettings settings) {
        // Cleared first, so a null argument empties the window: a window of three charts ends with
        // none.
        m_charts.clear();
        if (settings != null) { // no chart template: the window stays empty
            m_charts.add(settings);
        }
    }

    public ListOfTwsChartSetting getSettings() {
        return m_charts;
    }

    /** Makes the chart the window's only one. */
    public void setSettings(TwsChartSettings settings) {
        setChartSettings(settings);
    }

    /** @return true when the window holds no chart */
    public boolean isEmpty() {
        return m_charts.isEmpty();
    }

    /** @return true when more than one of the window's charts updates in real time */
    public boolean hasMultipleRealtime() {
        // Counts the dynamic charts across the whole list. With charts [dynamic, static, dynamic]
        // the count reaches 2 and the result is true; a single dynamic chart gives false.
        int realtime = 0;
        for (TwsChartSettings chart : m_charts) {
            if (chart.isDynamic()) {
                realtime++;
            }
        }
        return realtime > 1;
    }

    /** @return true when the window holds exactly one chart */
    public boolean onlyOneSubChart() {
        return m_charts.size() == 1;
    }

    public void setTabbed(boolean tabbed) {
        m_tabbed = tabbed;
    }

    public boolean isTabbed() {
        return m_tabbed;
    }

    /** @return which hot buttons the window shows; TOOLBAR while none are saved */
    public HotButtonStatus getHotButtonStatus() {
        return m_hotButtonStatus;
    }

    public void setHotButtonStatus(HotButtonStatus hotButtonStatus) {
        m_hotButtonStatus = hotButtonStatus;
    }
}
