package jclient;

/**
 * Follows the orders of a selection: orders added, selected or deselected, and the selection or
 * all orders cleared.
 */
public interface SelectionListener {

    void orderAdded(SelectionModel order);

    void selectionChanged(SelectionModel order, boolean selected);

    void selectionCleared();

    void modelsCleared();
}
