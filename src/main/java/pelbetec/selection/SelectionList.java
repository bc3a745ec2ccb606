/*
 * Keeps the given array without copying it and turns null into an empty one, so later changes to
 * that array show through getItems, get and the iterator. getSource and getGroup return the same
 * group.
 */
package pelbetec.selection;

import java.util.Arrays;
import java.util.Iterator;

import jclient.Contract2;

/**
 * The states selected in a window, with the selection group of that window, as handed to the
 * hotkey handlers.
 */
public class SelectionList implements Iterable<SelectionState> {
    private final SelectionState[] m_items;
    private final SelectionGroup m_source;

    public SelectionList(SelectionState[] items, SelectionGroup source) {
        m_items = items == null ? new SelectionState[0] : items;
        m_source = source;
    }

    public SelectionState[] getItems() {
        return m_items;
    }

    /** Walks the selected states in order. */
    @Override
    public Iterator<SelectionState> iterator() {
        // Arrays.asList is a fixed-size view, so remove on this iterator throws
        // UnsupportedOperationException.
        return Arrays.asList(m_items).iterator();
    }

    public SelectionState get(int i) {
        return m_items[i];
    }

    public int size() {
        return m_items.length;
    }

    public boolean isEmpty() {
        return m_items.length == 0;
    }

    /** @return the selection group of the window the selection was made in */
    public SelectionGroup getSource() {
        return m_source;
    }

    public SelectionGroup getGroup() {
        return m_source;
    }

    /** @return true for exactly one selected state with a non-empty ticker */
    public boolean isSingleContract() {
        return SelectionState.areSingleSelectable(m_items);
    }

    /** @return the ticker of the single selected state; see isSingleContract */
    public Contract2 getSingleContract() {
        // Reads index 0 without a check, so an empty list throws ArrayIndexOutOfBoundsException;
        // call it only after isSingleContract holds.
        return m_items[0].getTicker();
    }
}
