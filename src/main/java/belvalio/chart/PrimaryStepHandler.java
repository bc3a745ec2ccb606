/*
 * A function applied to each graph together with a step. It sets the step on the main graph only,
 * and always returns null because only the side effect matters.
 */
package belvalio.chart;

import jutils.pattern.functor.BinaryFunction;

import solleza.settings.TimeStep;

/**
 * Gives the chart's main graph the new time step; other graphs keep theirs.
 */
final class PrimaryStepHandler implements BinaryFunction<TwsGraphSettings, TimeStep, Void> {
    @Override
    public Void apply(TwsGraphSettings graph, TimeStep step) {
        if (graph.isMain()) {
            graph.setTimeStep(step);
        }
        return null;
    }
}
