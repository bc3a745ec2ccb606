/*
 * Names one output series and maps its OutputType to the SeriesInfo flags: LINE shows a line,
 * HISTOGRAM a histogram, and a null type neither. This class never shows markers or bands.
 */
package com.ib.support.indicator;

/**
 * One output series of an indicator, drawn as its output type says (text outputs draw nothing).
 */
public class IndicatorSeries implements SeriesInfo {

    private final String name;
    private final OutputType type;

    /** @param type how the series is drawn; null for a series shown as text only */
    public IndicatorSeries(String name, OutputType type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    @Override
    public boolean showsLine() {
        return type == OutputType.LINE;
    }

    @Override
    public boolean showsHistogram() {
        return type == OutputType.HISTOGRAM;
    }

    @Override
    public boolean showsMarkers() {
        return false;
    }

    @Override
    public boolean showsBand() {
        return false;
    }
}
