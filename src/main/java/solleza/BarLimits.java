/*
 * Decides whether a step can cover a span: it divides the span's length by the step's length and
 * compares the bar count with one of two fixed limits. fitsInRange and fitsInPeriod only supply
 * the span's length. findFittingStep picks a replacement step from a list.
 */
package solleza;

import java.util.List;

import cybezo.data.TradingSchedule;

import jutils.TimeRange;

import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;

/**
 * How many bars a chart may load: a step fits a time range or period when the range holds no
 * more bars of the step than the limit (the larger limit when the user allowed excess bars).
 */
public final class BarLimits {
    // guess: no file gives the historical data limits; one constant each
    public static final long MAX_BARS = 2000L;
    public static final long MAX_EXCESS_BARS = 10000L;

    private BarLimits() {
    }

    public static long limit(boolean allowExcess) {
        return allowExcess ? MAX_EXCESS_BARS : MAX_BARS;
    }

    private static boolean fits(TimeStep step, long millis, boolean allowExcess) {
        // A missing or non-positive step counts as fitting, which also keeps the division below
        // from dividing by zero.
        if (step == null || step.getMillis() <= 0) {
            return true;
        }
        // Integer division drops a partial bar. A day of 86,400,000 ms in one-minute bars is 1440
        // bars, within the 2000 limit.
        return millis / step.getMillis() <= limit(allowExcess);
    }

    public static boolean fitsInRange(TimeStep step, TimeRange range, TradingSchedule schedule, boolean allowExcess) {
        return range == null || fits(step, range.getEnd() - range.getStart(), allowExcess);
    }

    public static boolean fitsInPeriod(TimeStep step, TimePeriod period, TradingSchedule schedule, boolean allowExcess) {
        return period == null || fits(step, period.getMillis(), allowExcess);
    }

    /** The setting when it is one of the steps, else the first of the steps that is not shorter. */
    public static TimeStep findFittingStep(TimeStep setting, List<TimeStep> steps, boolean allowExcess) {
        if (steps == null || steps.isEmpty() || steps.contains(setting)) {
            return setting;
        }
        for (TimeStep step : steps) {
            // With a null setting the first step is taken. Otherwise the list's order decides, so
            // only a list sorted shortest first gives the shortest step that is not shorter than
            // the setting.
            if (setting == null || step.getMillis() >= setting.getMillis()) {
                return step;
            }
        }
        // Every step is shorter than the setting, so the last one is used.
        return steps.get(steps.size() - 1);
    }
}
