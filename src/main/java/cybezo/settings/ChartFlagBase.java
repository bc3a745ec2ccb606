/*
 * Subclasses map setFlag and isFlag onto one field of a chart window config, and override applyTo
 * only when the flag also belongs in a chart's TwsChartSettings.
 */
package cybezo.settings;

import belvalio.chart.TwsChartSettings;

/**
 * An on/off setting of a chart window config, read and written as a flag.
 */
abstract class ChartFlagBase {
    public abstract void setFlag(boolean flag);

    public abstract boolean isFlag();

    /**
     * Copies the flag into the settings of a chart. Flags kept in the window config alone have
     * nothing to copy and leave this as it is.
     */
    public void applyTo(TwsChartSettings settings) {
    }
}
