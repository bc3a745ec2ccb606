package com.ib.support.indicator;

/**
 * An input series an outside algorithm (IndicatorAlgorithm) is given.
 */
public interface IndicatorParameter extends ValueSource {
}
