/*
 * Wraps the cache key, which is fixed at construction. No equals is defined, so two contexts for
 * one key are not equal.
 */
package com.ib.chart;

/**
 * The request a data answer belongs to, keyed by what the answer is cached under.
 */
final class ChartContext
{
    private final Object key;

    ChartContext(Object key)
    {
        this.key = key;
    }

    Object getKey()
    {
        return key;
    }
}
