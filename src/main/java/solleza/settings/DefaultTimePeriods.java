/*
 * Gives the preset periods a chart's recent list starts with, taken from PeriodPresets without the
 * long presets.
 */
package solleza.settings;

import belvalio.Settings;

/**
 * The time periods a chart's list of recently used periods starts with, and goes back to on reset.
 */
public final class DefaultTimePeriods {
    private DefaultTimePeriods() {
    }

    /**
     * @param settings the user's settings; the list is the same for every user
     * @return the listed presets up to one year, shortest first
     */
    public static TimePeriod[] get(Settings settings) {
        // The settings are not read; false leaves out the presets longer than one year, and each
        // call makes a new array.
        return PeriodPresets.getPeriods(false);
    }
}
