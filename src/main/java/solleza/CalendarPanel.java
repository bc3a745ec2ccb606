/*
 * Walks the global step list from PeriodBoundaries. It keeps each step that is shorter than the
 * period, passes the bar limit and is accepted by the caller's filter.
 */
package solleza;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

import solleza.settings.PeriodBoundaries;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;

/**
 * Picks the bar steps that suit a time period.
 */
public final class CalendarPanel {
    /** The most bars a period is cut into when the bar count is limited. */
    public static final int MAX_BARS = 2000;

    private CalendarPanel() {
    }

    /**
     * @param filter accepts the steps to consider; null for all
     * @param limitBars true to leave out steps that would cut the period into more than MAX_BARS
     * @return the steps shorter than the period, shortest first
     */
    public static List<TimeStep> stepsAround(TimePeriod period, Predicate<TimeStep> filter, boolean limitBars) {
        List<TimeStep> result = new ArrayList<>();
        long length = period.getMillis();
        for (TimeStep step : PeriodBoundaries.getAllSteps()) {
            // Stops at the first step as long as the period, so the global list must be sorted
            // shortest first or shorter steps after it are lost.
            if (step.getMillis() >= length) {
                break;
            }
            // Example: a day in one-second steps is 86,400 bars, above 2000, so that step is
            // skipped; one-minute steps give 1440 bars and stay.
            if (limitBars && length / step.getMillis() > MAX_BARS) {
                continue;
            }
            if (filter == null || filter.test(step)) {
                result.add(step);
            }
        }
        return result;
    }
}
