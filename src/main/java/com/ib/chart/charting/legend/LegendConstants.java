/*
 * Holds one legend constant that is shared with LegendItemBase. The class cannot be instantiated.
 */
package com.ib.chart.charting.legend;

/**
 * Texts the legend puts in the tooltips of its items.
 */
public final class LegendConstants {
    /** Separates a legend key from the index of the contract it belongs to. */
    public static final String INDEX_SEPARATOR = LegendItemBase.SEPARATOR;

    /**
     * Private, so only the static field is used.
     */
    private LegendConstants() {
    }
}
