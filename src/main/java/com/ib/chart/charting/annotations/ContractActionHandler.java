/*
 * Two separate flags, so an implementation may answer true for static drawing, for dynamic
 * drawing, for both, or for neither.
 */
package com.ib.chart.charting.annotations;

/**
 * An annotation that tells in which drawing mode of the chart it is drawn: with the static
 * content, or with the dynamic (live) content.
 */
public interface ContractActionHandler {
    boolean isStatic();

    boolean isDynamic();
}
