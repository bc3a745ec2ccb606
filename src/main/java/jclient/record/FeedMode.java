/*
 * A two-value switch between real-time and delayed delivery of market data.
 */
package jclient.record;

/**
 * Whether market data comes in real time or delayed.
 */
public enum FeedMode {
    REALTIME,
    DELAYED
}
