/*
 * Gives, under a second name, the period new charts start with, which is PeriodPresets' one-year
 * default.
 */
package solleza.settings;

/**
 * The preset period a chart made from a source opens with.
 */
public final class PresetPeriods {
    /** The period new charts open with: PeriodPresets.DEFAULT_PRESET. */
    public static final TimePeriod DEFAULT = PeriodPresets.DEFAULT_PRESET;

    private PresetPeriods() {
    }
}
