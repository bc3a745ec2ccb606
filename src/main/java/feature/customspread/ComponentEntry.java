/*
 * Implements a read-only map entry whose key is fixed and whose value is pulled from a Supplier on
 * every getValue call. It therefore always shows the source's current value.
 */
package feature.customspread;

import java.util.Map;
import java.util.function.Supplier;

/** A node of the spread view: its component and the live value of the field inside it. */
class ComponentEntry<K, V> implements Map.Entry<K, V> {
    private final K key;
    private final Supplier<V> source;

    ComponentEntry(K key, Supplier<V> source) {
        this.key = key;
        this.source = source;
    }

    @Override
    public K getKey() {
        return key;
    }

    @Override
    public V getValue() {
        return source.get();
    }

    @Override
    public V setValue(V value) {
        // Writing is refused because the value lives in the supplier, not in the entry.
        throw new UnsupportedOperationException();
    }
}
