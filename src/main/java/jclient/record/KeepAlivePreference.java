/*
 * Three request modes for market data; their ordinals follow the order declared: NONE, AS_IS,
 * CACHE_IS_OK.
 */
package jclient.record;

/**
 * How market data is asked for: as it is now (live, keeping the subscription alive), from the
 * cache when that is good enough, or without keeping anything alive.
 */
public enum KeepAlivePreference {
    NONE,
    AS_IS,
    CACHE_IS_OK;
}
