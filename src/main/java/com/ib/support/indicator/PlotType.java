/*
 * The drawing kind IndicatorCurve keeps for each of its series.
 */
package com.ib.support.indicator;

/** How a series of an indicator is drawn: a line, or its values as text. */
public enum PlotType {
    LINE,
    TEXT
}
