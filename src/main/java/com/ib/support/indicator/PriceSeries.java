/*
 * Adds bar fields to ValueSource, read by the same index; ValueSeries supplies them from single
 * values.
 */
package com.ib.support.indicator;

/**
 * The bars an indicator reads: open, high, low, close and volume by index.
 */
public interface PriceSeries extends ValueSource {

    double getOpen(int index);

    double getHigh(int index);

    double getLow(int index);

    double getClose(int index);

    double getVolume(int index);
}
