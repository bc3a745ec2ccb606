/*
 * Wraps the indicator it stands for as IndicatorParams; the reference is kept as given, with no
 * null check, and never changes.
 */
package com.ib.support.indicator;

/**
 * The parameters of an indicator that is not a settings side of its own: it stands for that
 * indicator.
 */
public class IndicatorParameters implements IndicatorParams {

    private final Indicator indicator;

    public IndicatorParameters(Indicator indicator) {
        this.indicator = indicator;
    }

    public Indicator getIndicator() {
        return indicator;
    }
}
