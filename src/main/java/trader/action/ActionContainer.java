/*
 * Describes a set of actions. ActionMenuItem and ActionToolbarButton read getItems for the
 * entries, isEnabled() for the whole set, and isEnabled(int) to place separators.
 */
package trader.action;

import java.util.List;

import javax.swing.Action;

/**
 * A set of actions shown together: as a submenu (ActionMenuItem) or as a toolbar button opening a
 * menu of them (ActionToolbarButton).
 */
public interface ActionContainer {

    /** The actions, in the order they are shown. */
    List<? extends Action> getItems();

    boolean isEnabled();

    /**
     * Whether the action at this index begins a new section of the set, so a separator is shown
     * before it; a set without sections has none.
     */
    default boolean isEnabled(int index) {
        // Those callers never ask about index 0, so a set can never open with a separator.
        return false;
    }
}
