/*
 * Common contract for order-type choices: each one supplies a selector entry, and by default a
 * choice is enabled exactly when that entry is selectable.
 */
package pelbetec.order;

import feature.selector.SelectorEntry;

/**
 * A kind of order the order defaults and hotkeys offer in a combo box: the feature entry it is
 * shown with, and whether it can be chosen now (while that feature is on).
 */
public interface HotkeyOrderType {

    /** What an item that is no order type stands for: no attached order. */
    HotkeyOrderType DEFAULT = AttachedOrderType.NONE;

    SelectorEntry getSelectorEntry();

    default boolean isEnabled() {
        // The entry is asked for again on every call; for AttachedOrderType that means a new entry
        // each time.
        return getSelectorEntry().isSelectable();
    }
}
