/*
 * Adapts one pane's TwsChartSettings and HmdsChartData to the ChartModel interface. The period,
 * title and description come from the settings. The bar size, readiness and data availability come
 * from the data. The primary graph supplies the template, the tooltip flag and the placeholder
 * state, and it is looked up again on every call rather than cached. The trading schedule is
 * whatever onDataUpdated last stored, and auto-update is a local flag that starts true.
 */
package com.ib.chart.charting;

import solleza.settings.ChartSettings;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;

import cybezo.data.ScheduleProvider;
import cybezo.data.TradingSchedule;
import cybezo.settings.ChartWindowConfig;

import belvalio.chart.ChartSource;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import com.ib.chart.data.HmdsChartData;

/**
 * The model of one chart pane: its period and bar size from the chart's settings, its data from
 * the pane's historical data, ready once the first bars came.
 */
public class PaneChartModel extends ChartModel {
    private final TwsChartSettings settings;
    private final ChartWindowConfig config;
    private final HmdsChartData data;
    private final solleza.settings.SettingsModel settingsModel = new solleza.settings.SettingsModel();
    private TradingSchedule schedule;
    private boolean autoUpdate = true;

    public PaneChartModel(TwsChartSettings settings, ChartWindowConfig config, HmdsChartData data) {
        this.settings = settings;
        this.config = config;
        this.data = data;
    }

    /**
     * Read fresh each time, so a primary graph replaced in the settings is seen at once. Null
     * means the pane has no primary graph.
     */
    private TwsGraphSettings primary() {
        return settings.getPrimaryGraph();
    }

    @Override
    public ChartSettings getChartSettings() {
        // Always the shared default, whatever this pane's settings are.
        return ChartSettings.DEFAULT;
    }

    @Override
    public TimePeriod getPeriod() {
        return settings.getTimePeriodOrDefault();
    }

    @Override
    public TimeStep getPrimarySetting() {
        return data.getStep();
    }

    @Override
    public TimeStep getSecondarySetting() {
        // Only a primary bar size is offered; the secondary and tertiary ones are always null.
        return null;
    }

    @Override
    public TimeStep getTertiarySetting() {
        return null;
    }

    @Override
    public boolean isRealtime() {
        // Realtime mirrors the flag set through setAutoUpdate, which starts true.
        return autoUpdate;
    }

    @Override
    public ChartWindowConfig getWindowConfig() {
        return config;
    }

    @Override
    public boolean isPlaceholder() {
        // A pane without a primary graph counts as a placeholder.
        return primary() == null;
    }

    @Override
    public boolean isReady() {
        return data.isLoaded();
    }

    @Override
    public ChartSource getTemplate() {
        return primary() == null ? null : primary().getSource();
    }

    @Override
    public boolean isCompleteBars() {
        return false;
    }

    @Override
    public ScheduleProvider getDataProvider() {
        // The lambda reads the field when it is called, not when it is created. A provider
        // obtained before onDataUpdated therefore returns the later schedule, or null while none
        // has arrived.
        return () -> schedule;
    }

    @Override
    public void onDataUpdated(TradingSchedule schedule) {
        this.schedule = schedule;
    }

    @Override
    public boolean isLoading() {
        // Always the opposite of isReady, since both read data.isLoaded().
        return !data.isLoaded();
    }

    @Override
    public boolean isDataAvailable() {
        // True once the main series holds at least one bar, whether or not loading has finished.
        return data.getMainSeries().getItemCount() > 0;
    }

    @Override
    public void setDefaultSetting(TimeStep setting) {
        // Without a primary graph, the bar size is dropped without notice.
        if (primary() != null) {
            primary().setTimeStep(setting);
        }
    }

    @Override
    public void setSettingFor(TimePeriod period, TimeStep setting) {
        // The period is stored on the settings even when the bar size is dropped for lack of a
        // primary graph.
        settings.setTimePeriod(period);
        setDefaultSetting(setting);
    }

    @Override
    public void setAutoUpdate(boolean autoUpdate) {
        this.autoUpdate = autoUpdate;
    }

    @Override
    public String getName() {
        return settings.getTitle();
    }

    @Override
    public String getDescription() {
        return settings.getPrimaryGraphDescription();
    }

    @Override
    public TwsChartSettings getSettings() {
        return settings;
    }

    @Override
    public solleza.settings.SettingsModel getSettingsModel() {
        return settingsModel;
    }

    @Override
    public boolean isTooltipForced() {
        return false;
    }

    /** The data of the item under the mouse is shown while the primary graph shows tooltips. */
    @Override
    public boolean isDataTooltipForced() {
        return primary() != null && primary().isShowTooltips();
    }

    @Override
    public boolean isNewsTooltipAllowed() {
        return true;
    }

    @Override
    public boolean isNonFocusable() {
        return false;
    }

    /** A marked bar is linked to the bar before it. */
    @Override
    public ItemStore getItemStore() {
        return item -> {
            solleza.data.HighLowDataSeries bars = data.getMainSeries();
            // The main series is fetched on every lookup. The scan starts at the second bar and
            // matches by identity, so it returns null for the first bar or for an unknown item.
            for (int i = 1; i < bars.getItemCount(); i++) {
                if (bars.getItem(i) == item) {
                    return bars.getItem(i - 1);
                }
            }
            return null;
        };
    }

    @Override
    public String[] getSelectedNames() {
        // A single-element array holding the current title.
        return new String[] { settings.getTitle() };
    }

    @Override
    public void selectNamedSetting(String name) {
        // Selecting a name sets it as this chart's title.
        settings.setTitle(name);
    }
}
