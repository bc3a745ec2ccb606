/*
 * Keeps a list of callbacks and hands each one a changed spread.
 */
package jclient;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import feature.customspread.CustomSpread;

import jutils.Callback;

/**
 * Tells the rows of a page that a formula spread changed: each callback gets the spread.
 */
public class SpreadNotifier {
    /**
     * Copy-on-write, so a callback may add or remove callbacks while fireChanged walks the list;
     * the walk uses the list as it stood.
     */
    private final List<Callback<Object>> callbacks = new CopyOnWriteArrayList<Callback<Object>>();

    @SuppressWarnings("unchecked")
    public void addCallback(@SuppressWarnings("rawtypes") Callback callback) {
        // A raw Callback is accepted; the same callback added twice is called twice.
        callbacks.add(callback);
    }

    @SuppressWarnings("rawtypes")
    public void removeCallback(Callback callback) {
        callbacks.remove(callback);
    }

    public void fireChanged(CustomSpread spread) {
        for (Callback<Object> callback : callbacks) {
            // Called in the order added, on the caller's thread.
            callback.onComplete(spread);
        }
    }
}
