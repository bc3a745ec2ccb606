/*
 * Holds shared state for volume averages: one waiting receiver per chart context, computed
 * averages keyed by any object, a refresher, two opaque objects and a connected flag. Package code
 * reads and changes this state only through the static accessors, which return the live maps
 * rather than copies.
 */
package com.ib.chart;

import feature.timesales.TimeSalesReceiver;

import java.util.HashMap;
import java.util.Map;

/**
 * Volume averages of the charts' contracts: the receivers waiting for an answer, the averages
 * already computed, and the connection state the requests depend on.
 */
class RuntimeFlags
{
    /** Refreshes what is given to it. */
    interface Refresher
    {
        void refresh(Object what);
    }

    /**
     * Holds one waiting receiver per chart context; putting a second receiver for the same context
     * replaces the first.
     */
    private final Map<ChartContext, TimeSalesReceiver> pending = new HashMap<ChartContext, TimeSalesReceiver>();
    private final Map<Object, CutoffFilter> cache = new HashMap<Object, CutoffFilter>();
    private final Refresher refresher;
    private final Object periodicAction;
    private final Object data;
    /**
     * False until setConnected is called; isConnected is the only instance method that reads it.
     */
    private boolean connected;

    RuntimeFlags(Refresher refresher, Object periodicAction, Object data)
    {
        this.refresher = refresher;
        this.periodicAction = periodicAction;
        this.data = data;
    }

    boolean isConnected()
    {
        return connected;
    }

    static Map<ChartContext, TimeSalesReceiver> getPending(RuntimeFlags flags)
    {
        return flags.pending;
    }

    static Map<Object, CutoffFilter> getCache(RuntimeFlags flags)
    {
        return flags.cache;
    }

    static Refresher getRefresher(RuntimeFlags flags)
    {
        return flags.refresher;
    }

    static Object getPeriodicAction(RuntimeFlags flags)
    {
        return flags.periodicAction;
    }

    static Object getData(RuntimeFlags flags)
    {
        return flags.data;
    }

    static void setConnected(RuntimeFlags flags, boolean connected)
    {
        flags.connected = connected;
    }
}
