package com.ib.support.indicator;

/**
 * The parameters of an indicator, as its settings side.
 */
public interface IndicatorParams extends IndicatorUi {
}
