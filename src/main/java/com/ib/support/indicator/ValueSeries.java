/*
 * Lets a series of single values be read wherever bars are expected. Open, high, low and close all
 * return getValue, so a value of 5.0 gives a bar with all four at 5.0, and volume is always the
 * missing marker.
 */
package com.ib.support.indicator;

/**
 * A series an indicator reads as input: the bars of a contract or the values of another
 * indicator. A series of plain values gives its value as open, high, low and close, and no volume.
 */
public interface ValueSeries extends PriceSeries {

    @Override
    default double getOpen(int index) {
        return getValue(index);
    }

    @Override
    default double getHigh(int index) {
        return getValue(index);
    }

    @Override
    default double getLow(int index) {
        return getValue(index);
    }

    @Override
    default double getClose(int index) {
        return getValue(index);
    }

    @Override
    default double getVolume(int index) {
        return Double.MAX_VALUE;
    }
}
