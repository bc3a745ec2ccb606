/*
 * Immutable event carrying the panel, the value it shows and whether it is now expanded.
 */
package veldaren.zippy;

import java.util.EventObject;

/**
 * A zippy panel was opened or closed; the value is what the panel shows.
 */
public class ZippyEvent<T> extends EventObject {
    private final T value;
    private final boolean expanded;

    /**
     * Only a ZippyPanel can be the source.
     */
    public ZippyEvent(ZippyPanel source, T value, boolean expanded) {
        super(source);
        this.value = value;
        this.expanded = expanded;
    }

    public T getValue() {
        return value;
    }

    public boolean isExpanded() {
        return expanded;
    }
}
