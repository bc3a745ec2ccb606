/*
 * Keeps, for each indicator series name, an insertion-ordered map from callback to its options,
 * all behind one lock on the manager.
 */
package solleza.indicator;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import com.ib.support.indicator.IndicatorCallback;

import jutils.CallbackOptions;

/**
 * The indicator subscriptions of one chart: the callbacks that want the results of each named
 * indicator series, with the options each subscribed with (null for none).
 */
public class IndicatorManager {

    private final Map<String, Map<IndicatorCallback, CallbackOptions>> m_subscriptions = new LinkedHashMap<>();

    public synchronized void subscribe(String seriesName, IndicatorCallback callback) {
        subscribeWithOptions(seriesName, callback, null);
    }

    public synchronized void subscribeWithOptions(String seriesName, IndicatorCallback callback, CallbackOptions options) {
        // Subscribing a callback again only replaces its options, and it keeps its first place in
        // the order; null options are stored as given.
        m_subscriptions.computeIfAbsent(seriesName, k -> new LinkedHashMap<>()).put(callback, options);
    }

    /** @return the callbacks subscribed to the series, in the order they subscribed */
    public synchronized List<IndicatorCallback> getSubscribers(String seriesName) {
        Map<IndicatorCallback, CallbackOptions> callbacks = m_subscriptions.get(seriesName);
        // Returns a copy, so callers can iterate without the lock and later subscriptions do not
        // appear in it; an unknown name gives an empty list.
        return callbacks == null ? new ArrayList<>() : new ArrayList<>(callbacks.keySet());
    }

    /** Drops every subscription, as when the chart closes. */
    public synchronized void clear() {
        m_subscriptions.clear();
    }
}
