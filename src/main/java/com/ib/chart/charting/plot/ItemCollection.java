/*
 * Plot items kept in a LinkedHashMap, keyed by the chart item they show, or by themselves when
 * they show none. Lookups go by key, and finds go by series and index in insertion order.
 */
package com.ib.chart.charting.plot;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * The plot items of a renderer, one for each chart item they stand for, in the order they were
 * added.
 */
public class ItemCollection<T extends PlotItem> {
    private final Map<Object, T> items = new LinkedHashMap<Object, T>();

    public void add(T item) {
        // A second item with the same key replaces the first one's value but keeps the first one's
        // place in the order.
        items.put(item.getItem() != null ? item.getItem() : item, item);
    }

    public T lookup(Object baseItem) {
        // A null key always gives null, even for items stored under themselves.
        return baseItem == null ? null : items.get(baseItem);
    }

    public T find(int series, int itemIndex) {
        // A linear scan in which the earliest added match wins; null means no item is at that
        // series and index.
        for (T item : items.values()) {
            if (item.isAt(series, itemIndex)) {
                return item;
            }
        }
        return null;
    }

    public List<T> getItems() {
        // A copy, so callers can change it without touching the collection.
        return new ArrayList<T>(items.values());
    }

    public void clear() {
        items.clear();
    }
}
