/*
 * Wraps an owner object and a Context, and all the selection getters end in getSelections.
 * getSelections asks the owner when it is a SelectionProvider, or the provider of a
 * SelectionSource, and otherwise finds nothing. Observer registration reaches only a
 * SelectionManager, found either as the owner or as a source's provider. The returned array is
 * never null, so callers can loop over it directly.
 */
package pelbetec.selection;

import jclient.Contract2;

/**
 * Gives the actions access to the selection of one window or panel, the owner, and tells the
 * context the selection was made in.
 */
public class SelectionCallback {

    /** Callbacks of windows that have no selection. */
    public static final SelectionCallback NONE = new SelectionCallback(null);
    /**
     * EMPTY and DEFAULT are the same instance as NONE, so == between any two of them is true.
     */
    public static final SelectionCallback EMPTY = NONE;
    public static final SelectionCallback DEFAULT = NONE;

    private final Object m_owner;
    private final Context m_context;

    public SelectionCallback(Object owner) {
        // Without a context, the callback reports Context.UNKNOWN.
        this(owner, Context.UNKNOWN);
    }

    public SelectionCallback(Object owner, Context context) {
        m_owner = owner;
        m_context = context;
    }

    public Object getOwner() {
        return m_owner;
    }

    public Context getContext() {
        return m_context;
    }

    /**
     * @return the states selected in the owner: a selection provider or source is asked; any
     * other owner has none
     */
    public SelectionState[] getSelections() {
        SelectionProvider provider = null;
        if (m_owner instanceof SelectionProvider) {
            provider = (SelectionProvider) m_owner;
        } else if (m_owner instanceof SelectionSource) {
            provider = ((SelectionSource) m_owner).getSelectionProvider();
        }
        SelectionState[] states = provider == null ? null : provider.getSelections();
        // A missing provider and a null answer both become an empty array, so getSelectedContract
        // on NONE returns null.
        return states == null ? new SelectionState[0] : states;
    }

    public SelectionState[] getSelectedStates() {
        return getSelections();
    }

    public SelectionState[] getSelection() {
        return getSelections();
    }

    public SelectionState[] getItems() {
        return getSelections();
    }

    /**
     * Tells the observer of each change of the owner's selection from now on; only an owner that
     * tracks its selection (a SelectionManager, or a source whose provider is one) has changes
     * to tell.
     */
    public void registerObserver(SelectionHandler observer) {
        SelectionManager manager = getManager();
        if (manager != null) {
            manager.addHandler(observer);
        }
    }

    public void unregisterObserver(SelectionHandler observer) {
        SelectionManager manager = getManager();
        if (manager != null) {
            manager.removeHandler(observer);
        }
    }

    private SelectionManager getManager() {
        Object provider = m_owner instanceof SelectionSource
                ? ((SelectionSource) m_owner).getSelectionProvider() : m_owner;
        return provider instanceof SelectionManager ? (SelectionManager) provider : null;
    }

    /** @return the ticker of the first selected state, or null when nothing is selected */
    public Contract2 getSelectedContract() {
        SelectionState[] states = getSelections();
        // Only the first state counts: with three selected rows, the first row's ticker is
        // returned.
        return states.length == 0 ? null : states[0].getTicker();
    }
}
