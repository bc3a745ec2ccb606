/*
 * Its getSelections answers from getStates, so subclasses supply the states and the inherited
 * lookup through an owner is never used. Its getContext is abstract and replaces the stored
 * context.
 */
package pelbetec.selection;

import trader.common.hotkey.HotkeyScope;

/**
 * The selection of a window that builds its selected states itself: the window says its hotkey
 * scope, the kind and context of its selection, and builds the states on demand.
 */
public abstract class SelectionBase extends SelectionCallback {

    protected SelectionBase() {
        // The owner is null, so the inherited registerObserver and unregisterObserver find no
        // manager and do nothing.
        super(null);
    }

    public abstract HotkeyScope getHotkeyScope();

    public abstract SelectionKind getKind();

    @Override
    public abstract Context getContext();

    /** @return the states selected now */
    public abstract SelectionState[] getStates();

    /** @return the selected states in their context, for deciding what commands apply */
    public abstract SelectionContext getSelectionContext();

    /** @return new states for what the window shows */
    public abstract SelectionState[] buildStates();

    @Override
    public SelectionState[] getSelections() {
        return getStates();
    }
}
