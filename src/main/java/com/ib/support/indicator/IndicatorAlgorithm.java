/*
 * Declares, without defaults, the lifecycle of an indicator computed outside the chart: initialize
 * with settings, inputs and outputs, read the counts and values by index, and reset to start over.
 */
package com.ib.support.indicator;

/**
 * An indicator computed outside the chart (a histogram algorithm): it is given its settings, its
 * inputs and where its results go, and writes the results as they come.
 */
public interface IndicatorAlgorithm {

    void initialize(IndicatorSettings settings, IndicatorParameter[] inputs, IndicatorOutput[] outputs);

    /** @return the number of values the algorithm has */
    int getCount();

    /** @return the number of values it needs before the first result */
    int getMinCount();

    int getValueAt(int index);

    void reset();

    boolean isEnabled();
}
