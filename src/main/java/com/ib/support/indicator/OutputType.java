/*
 * The drawing kinds IndicatorSeries tests for its line and histogram flags.
 */
package com.ib.support.indicator;

/** How an output of an indicator is drawn. */
public enum OutputType {
    LINE,
    HISTOGRAM
}
