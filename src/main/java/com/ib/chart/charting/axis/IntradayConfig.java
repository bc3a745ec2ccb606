/*
 * An immutable pair of flags fixed at construction: whether this is the secondary intraday set-up,
 * and whether session boundaries get ticks of their own. Nothing here restricts which combinations
 * may be used.
 */
package com.ib.chart.charting.axis;

/**
 * The axis set-up of an intraday chart: the primary one, or the secondary one (a second
 * intraday bar size shown beside the first).
 */
public class IntradayConfig {
    private final boolean secondary;
    private final boolean sessionTicks;

    public IntradayConfig(boolean secondary, boolean sessionTicks) {
        this.secondary = secondary;
        this.sessionTicks = sessionTicks;
    }

    public boolean isSecondary() {
        return secondary;
    }

    /** Whether the session boundaries get ticks of their own. */
    public boolean hasSessionTicks() {
        return sessionTicks;
    }
}
