/*
 * Accumulates change flags with bitwise OR until takeFlags reads and clears them; the time is set
 * on every change and never cleared. Example: onChange(8) then onChange(16) makes takeFlags return
 * 24, then 0.
 */
package com.ib.nia.service;

/**
 * A subscription to the changes of the option model: it gathers the flags of the changes (1
 * contracts, 4 rates, 8 curves, 16 prices) and the time of the last one, until the subscriber
 * takes them.
 */
public class TimeFlags {

    private int flags;
    private long time;

    protected TimeFlags() {
    }

    /** Takes note of a change. */
    public synchronized void onChange(int changeFlags) {
        flags |= changeFlags;
        time = System.currentTimeMillis();
    }

    /** @return the flags gathered since the last call, which clears them */
    public synchronized int takeFlags() {
        int taken = flags;
        flags = 0;
        return taken;
    }

    /** @return when the last change came; 0 before any */
    public synchronized long getTime() {
        return time;
    }
}
