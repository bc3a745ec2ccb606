/*
 * Receives the new number of values of a series, as a long.
 */
package com.ib.support.indicator;

/**
 * Told the length (the number of values) of an indicator's series when it changes.
 */
public interface LengthCallback {

    void onLengthChanged(long length);
}
