/*
 * Adapts ClearingRule.loadClearingAsync to the AsyncLoader interface. It uses the callback of each
 * load call and falls back to the listener given at construction when that callback is null.
 */
package feature.configure.order;

import feature.clearing.ClearingEntry;

import jalrotor.models.Callback;

import jfix.SecType;

import jutils.AsyncLoader;

/**
 * Loads the clearing choices of a security type for a TimedCache, as ClearingLoadTask does.
 */
final class ClearingLoader implements AsyncLoader<SecType, ClearingEntry> {
    final Callback<ClearingEntry> listener;

    ClearingLoader(Callback<ClearingEntry> listener) {
        this.listener = listener;
    }

    @Override
    public void load(SecType secType, Callback<ClearingEntry> callback) {
        ClearingRule.loadClearingAsync(secType, callback != null ? callback : listener);
    }
}
