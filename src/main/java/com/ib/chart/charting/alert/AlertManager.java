/*
 * Keeps a static list of ShareKey listeners shared by the whole process. update calls each
 * listener in order of registration.
 */
package com.ib.chart.charting.alert;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.Consumer;

import belvalio.chart.share.ShareKey;

/**
 * Tells the trendline alerts of the charts that the shared trendlines of a key changed.
 */
public final class AlertManager {
    /**
     * Copy-on-write, so listeners can register or unregister from any thread, or from inside
     * update, without disturbing a loop in progress.
     */
    private static final List<Consumer<ShareKey>> LISTENERS = new CopyOnWriteArrayList<Consumer<ShareKey>>();

    private AlertManager() {
    }

    public static void addListener(Consumer<ShareKey> listener) {
        LISTENERS.add(listener);
    }

    public static void removeListener(Consumer<ShareKey> listener) {
        LISTENERS.remove(listener);
    }

    public static void update(ShareKey key) {
        // Listeners run on the caller's thread, and an exception from one stops the remaining ones
        // from being called.
        for (Consumer<ShareKey> listener : LISTENERS) {
            listener.accept(key);
        }
    }
}
