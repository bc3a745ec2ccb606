/*
 * Builds one ordered table of bar steps, from seconds to a month, and answers lookups against it:
 * the steps a period can use, the nearest step above or below a length, and a default among
 * candidates. Several lookups scan the table in order and stop early, so they are only right while
 * it stays shortest first. Bound constants sit just past the table or outside it, and the choice
 * of data type for a contract's head time is made here too.
 */
package solleza.settings;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import solleza.data.TimeScale;

/**
 * The bar steps charts are made with, from the shortest ({@link #START}) to the longest
 * ({@link #END}), and the marks around them. A time period allows the steps from its start step up
 * to, not including, its end step.
 */
public final class PeriodBoundaries {
    /**
     * Must be initialized first, because START, END and DEFAULT below read it during class
     * initialization; it cannot be changed afterwards.
     */
    private static final List<TimeStep> STEPS = Collections.unmodifiableList(buildSteps());

    /** The kinds of history the head time of a contract is asked for. */
    public static final HistDataType TRADES = new HistDataType("TRADES");
    public static final HistDataType MIDPOINT = new HistDataType("MIDPOINT");

    /** @return the history the contract's head time is asked for: midpoints for currencies (guess: they have no trades), else trades */
    public static HistDataType getDataType(jclient.Contract2 contract) {
        // A null contract gets TRADES.
        return contract != null && contract.getSecType() == jfix.SecType.CASH ? MIDPOINT : TRADES;
    }

    /** The shortest step. */
    public static final TimeStep START = STEPS.get(0);
    /** The longest step. */
    public static final TimeStep END = STEPS.get(STEPS.size() - 1);
    /** The bound just past the longest step. */
    public static final TimeStep AFTER_END = new BoundaryStep("after end", END.getMillis() + 1);
    /** No bound. */
    public static final TimeStep UNBOUNDED = new BoundaryStep("unbounded", Long.MAX_VALUE);
    /** Stands in a list of steps for the ones not known yet. */
    public static final TimeStep PLACEHOLDER = new BoundaryStep("", 0);

    /** The step of a new chart's bars: one day. */
    public static final TimeStep DEFAULT = after(TimeScale.DAY.getMillis());
    /** Same as {@link #DEFAULT}. */
    public static final TimeStep DEFAULT_STEP = DEFAULT;
    /** The step of a chart whose period gives none of its own: daily bars, as {@link #DEFAULT}. */
    public static final TimeStep FALLBACK_STEP = DEFAULT;

    private PeriodBoundaries() {
    }

    /** @return the step for bars of the length: the shortest step at least that long */
    /**
     * The steps a chart of the period can use: those shorter than the period (filtered charts
     * also leave out steps that give more bars than the limit).
     */
    public static List<TimeStep> getSteps(TimePeriod period, ChartSettings settings, boolean filtered, boolean allowExcess) {
        List<TimeStep> steps = new ArrayList<>();
        // A null period allows every step, since every step's length is below Long.MAX_VALUE.
        long millis = period == null ? Long.MAX_VALUE : period.getMillis();
        for (TimeStep step : STEPS) {
            // The test is strict, so a step exactly as long as the period is left out; limit
            // filtering runs only when asked, and it gets no trading schedule here, unlike in
            // filterSteps.
            if (step.getMillis() < millis
                    && (!filtered || solleza.BarLimits.fitsInPeriod(step, period, null, allowExcess))) {
                steps.add(step);
            }
        }
        return steps;
    }

    /** Leaves out, in place, the steps that give more bars over the period than the limit. */
    public static void filterSteps(List<TimeStep> steps, TimePeriod period, cybezo.data.TradingSchedule schedule, boolean allowExcess) {
        // The list must allow removal: passing the unmodifiable list from getAllSteps throws
        // UnsupportedOperationException.
        steps.removeIf(step -> !solleza.BarLimits.fitsInPeriod(step, period, schedule, allowExcess));
    }

    /** The shortest step a chart of the template can use. */
    public static TimeStep getMinimumStep(belvalio.chart.ChartSource template) {
        // Always START, whatever the template.
        return START;
    }

    /** The step a chart takes among the candidates: the middle one (DEFAULT when there are none). */
    public static TimeStep getDefaultStep(List<TimeStep> candidates) {
        // Takes index size/2: with four candidates that is the third, with five also the third,
        // and with one the only one.
        return candidates == null || candidates.isEmpty() ? DEFAULT : candidates.get(candidates.size() / 2);
    }

    /** The same as getDefaultStep. */
    public static TimeStep getDefault(List<TimeStep> candidates) {
        return getDefaultStep(candidates);
    }

    public static TimeStep forPeriod(long millis) {
        // Same lookup as after, so a length past the longest step gives AFTER_END.
        return after(millis);
    }

    private static List<TimeStep> buildSteps() {
        List<TimeStep> steps = new ArrayList<>();
        // Adds 21 steps, shortest first; before, after, START and END all depend on this order.
        add(steps, TimeScale.SECOND, 1, 5, 10, 15, 30);
        add(steps, TimeScale.MINUTE, 1, 2, 3, 5, 10, 15, 20, 30);
        add(steps, TimeScale.HOUR, 1, 2, 3, 4, 8);
        add(steps, TimeScale.DAY, 1);
        add(steps, TimeScale.WEEK, 1);
        add(steps, TimeScale.MONTH, 1);
        return steps;
    }

    private static void add(List<TimeStep> steps, TimeScale unit, int... counts) {
        for (int count : counts) {
            steps.add(new UnitStep(count, unit));
        }
    }

    /** @return every step, shortest first */
    public static List<TimeStep> getAllSteps() {
        // Returns the shared unmodifiable list, not a copy.
        return STEPS;
    }

    /** @return the longest step shorter than the length, or null when there is none */
    public static TimeStep before(long millis) {
        TimeStep result = null;
        for (TimeStep step : STEPS) {
            // Stops at the first step that is not shorter, which relies on the shortest-first
            // order. A length between the 1 minute and 2 minute steps ends on 1 minute, and a
            // length at or below START's gives null.
            if (step.getMillis() >= millis) {
                break;
            }
            result = step;
        }
        return result;
    }

    /** @return the shortest step at least as long as the length; AFTER_END when there is none */
    public static TimeStep after(long millis) {
        for (TimeStep step : STEPS) {
            // A length between the 1 minute and 2 minute steps gives 2 minutes, and a length equal
            // to a step gives that step.
            if (step.getMillis() >= millis) {
                return step;
            }
        }
        // Callers get a bound from this method, never null.
        return AFTER_END;
    }
}
