/*
 * Immutable bundle of the settings for one chart: a chart source, an enabled option, a settings
 * bundle, a time range, a label and two flags. The constructor puts a default source in place of a
 * missing one. It lets the enabled option hold only when that source is itself enabled.
 */
package solleza;

import solleza.settings.SettingsBundle;

import belvalio.chart.ChartOption;
import belvalio.chart.ChartPoint;
import belvalio.chart.ChartSource;

import jutils.CommonUtils;

public final class ChartSettingsSnapshot {

    private final ChartSource chartSettings;
    private final boolean optionEnabled;
    private final SettingsBundle settingsBundle;
    private final boolean primaryFlag;
    private final boolean secondaryFlag;
    /**
     * timeFrom and timeTo are stored as given, and no order between them is checked.
     */
    private final long timeFrom;
    private final long timeTo;
    private final String label;

    public ChartSource getChartSettings() {
        return chartSettings;
    }

    public SettingsBundle getSettingsBundle() {
        return settingsBundle;
    }

    public boolean isOptionEnabled() {
        return optionEnabled;
    }

    public boolean isPrimaryFlag() {
        return primaryFlag;
    }

    public boolean isSecondaryFlag() {
        return secondaryFlag;
    }

    public String getLabel() {
        return label;
    }

    public long getTimeFrom() {
        return timeFrom;
    }

    public long getTimeTo() {
        return timeTo;
    }

    public ChartSettingsSnapshot(ChartSource chartSettings, boolean optionEnabled, SettingsBundle settingsBundle, long timeFrom, long timeTo, String label, boolean primaryFlag, boolean secondaryFlag) {
        // The given source, or ChartPoint.DEFAULT in its place, becomes the snapshot's source and
        // is read on the next line.
        this.chartSettings = CommonUtils.firstNonNull(new ChartSource[]{chartSettings, ChartPoint.DEFAULT});
        // The option is on only if the caller asks for it and the source's ENABLED option is true;
        // passing true with a source whose ENABLED is false yields false.
        this.optionEnabled = optionEnabled && this.chartSettings.getBoolean(ChartOption.ENABLED).booleanValue();
        this.settingsBundle = settingsBundle;
        this.timeFrom = timeFrom;
        this.timeTo = timeTo;
        this.label = label;
        this.primaryFlag = primaryFlag;
        this.secondaryFlag = secondaryFlag;
    }
}
