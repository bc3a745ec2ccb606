/*
 * Immutable pair holding a bar set's total volume and its volume-weighted average price, both set
 * once in the constructor.
 */
package com.ib.chart;

/**
 * The total volume and the volume-weighted average price of a set of bars.
 */
final class CutoffFilter
{
    final long totalVolume;

    final double averagePrice;

    CutoffFilter(long totalVolume, double averagePrice)
    {
        this.totalVolume = totalVolume;
        this.averagePrice = averagePrice;
    }
}
