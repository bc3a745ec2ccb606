/*
 * Sets the given time step on each graph it is applied to; the Void result is always null.
 */
package belvalio.chart;

import jutils.pattern.functor.BinaryFunction;

import solleza.settings.TimeStep;

/**
 * Gives every graph the new time step.
 */
final class AllStepHandler implements BinaryFunction<TwsGraphSettings, TimeStep, Void> {
    @Override
    public Void apply(TwsGraphSettings graph, TimeStep step) {
        graph.setTimeStep(step);
        return null;
    }
}
