package com.ib.support.indicator;

/**
 * The settings side of an indicator, which names the keys of its series colours: the program's own
 * indicators (IBIndicator) give their keys, any other gets numbered keys.
 */
public interface IndicatorUi {
}
