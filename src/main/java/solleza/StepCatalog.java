/*
 * Static helpers over PeriodBoundaries.getAllSteps: getSteps builds a filtered list of steps, and
 * selectStep picks one step from such a list, keeping a preferred step when the list has it and
 * otherwise taking one end of the list.
 */
package solleza;

import java.util.ArrayList;
import java.util.List;

import jutils.StepFilter;

import solleza.settings.PeriodBoundaries;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;

/**
 * The bar steps a chart can use (PeriodBoundaries.getAllSteps), narrowed by a filter, and the
 * choice of one of them.
 */
public final class StepCatalog {

    private StepCatalog() {
    }

    /**
     * @param filter picks the steps (StepFilter.accepts); null takes every step
     * @param period when given, only steps shorter than the period are taken
     * @param shortOnly true to take only the steps shorter than a day
     * @return a new list of the steps taken, shortest first
     */
    public static List<TimeStep> getSteps(StepFilter filter, TimePeriod period, boolean shortOnly) {
        // A fresh list on each call, so callers may change it; the steps keep the order of
        // getAllSteps.
        List<TimeStep> steps = new ArrayList<>();
        for (TimeStep step : PeriodBoundaries.getAllSteps()) {
            if (filter != null && !filter.accepts(step)) {
                continue;
            }
            // The test is >=, so a step exactly as long as the period is left out along with the
            // longer ones.
            if (period != null && step.getMillis() >= period.getMillis()) {
                continue;
            }
            if (shortOnly && !step.isShortStep()) {
                continue;
            }
            steps.add(step);
        }
        return steps;
    }

    /**
     * @param preferred the step to keep when it is among the steps; may be null
     * @param steps the steps to choose from, shortest first
     * @param longest true to fall back on the longest step, false on the shortest
     * @return the step chosen; null when there are no steps
     */
    public static TimeStep selectStep(TimeStep preferred, List<TimeStep> steps, boolean longest) {
        // A null list and an empty list both give null, so callers must handle the case of no
        // step.
        if (steps == null || steps.isEmpty()) {
            return null;
        }
        // contains uses equals, so a preferred step equal to a listed one is kept; otherwise, for
        // steps A, B, C, longest gives C and the other choice gives A.
        if (preferred != null && steps.contains(preferred)) {
            return preferred;
        }
        return longest ? steps.get(steps.size() - 1) : steps.get(0);
    }
}
