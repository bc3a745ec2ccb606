package com.ib.support.indicator;

/**
 * An indicator known to the chart by the name of its class (IndicatorSettings.getFullName).
 */
public interface IndicatorType extends IndicatorDefinition {
}
