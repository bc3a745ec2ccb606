/*
 * Four independent drawing flags; IndicatorSeries sets at most one of them.
 */
package com.ib.support.indicator;

/**
 * How one series of an indicator is drawn: as a line, a histogram, markers or a band.
 */
public interface SeriesInfo {

    boolean showsLine();

    boolean showsHistogram();

    boolean showsMarkers();

    boolean showsBand();
}
