/*
 * Adds nothing to OutputSeries, so values are stored and read back exactly as there.
 */
package com.ib.support.indicator;

/**
 * Where an outside algorithm (IndicatorAlgorithm) writes one of its results: values by bar time.
 */
public class IndicatorOutput extends OutputSeries {

    public IndicatorOutput(String name, long barSize) {
        super(name, barSize);
    }
}
