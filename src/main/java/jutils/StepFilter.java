/*
 * Predicate over TimeStep values; accepts answers true for the steps to keep.
 */
package jutils;

import solleza.settings.TimeStep;

/**
 * Picks the time steps (bar sizes) a chart may use: solleza.StepCatalog.getSteps keeps the steps
 * the filter accepts.
 */
public interface StepFilter
{
	boolean accepts( TimeStep step);
}
