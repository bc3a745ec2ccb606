/*
 * Declares a calculator that reads from a ValueSource and hands its results to a SignalChecker,
 * and exposes both so callers can reach its input and output.
 */
package com.ib.indicators.basic;

import com.ib.support.indicator.IndicatorCalculator;
import com.ib.support.indicator.SignalChecker;
import com.ib.support.indicator.ValueSource;

/**
 * A calculator that reads one series and hands each value it computes to its signal checker.
 */
public interface SignalSource extends IndicatorCalculator {

    ValueSource getValueSource();

    SignalChecker getSignalChecker();
}
