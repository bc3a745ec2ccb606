/*
 * Passes each callback the affected order, except the two clear events, which concern the whole
 * selection or every order and so carry none.
 */
package jclient;

/**
 * Follows the orders of a selection: orders added, selected or deselected, changed, and the
 * selection or all orders cleared. Each method does nothing unless the listener overrides it, so
 * a listener takes only the events it needs.
 */
public interface SelectionListener {

    default void orderAdded(SelectionModel order) {
    }

    /**
     * The flag is the order's selection state after the change.
     */
    default void selectionChanged(SelectionModel order, boolean selected) {
    }

    /** An order was selected (true) or deselected. */
    default void modelChanged(SelectionModel order, boolean selected) {
    }

    /** The fields of an order changed. */
    default void modelUpdated(SelectionModel order) {
    }

    default void selectionCleared() {
    }

    default void modelsCleared() {
    }
}
