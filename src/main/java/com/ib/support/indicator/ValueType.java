/*
 * IndicatorDefinition.getValueType picks PRICE or VALUE from the indicator's inputs.
 */
package com.ib.support.indicator;

/** What an indicator's values are: prices (drawn on the price scale) or values of their own. */
public enum ValueType {
    PRICE,
    VALUE
}
