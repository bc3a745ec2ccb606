/*
 * Gives the names of an indicator's lines, one per output.
 */
package com.ib.support.indicator;

/**
 * The lines an indicator draws, by name, in output order.
 */
public interface IndicatorLines {

    String[] getNames();
}
