/*
 * Receives the item the user picked in a drop-down list, or null when the list closed without a
 * choice.
 */
package veldaren.overlay;

/**
 * Told the item the user picked in a drop down list, or null when the list was closed without one.
 */
public interface SelectionCallback<T> {

    void onSelection(T item);
}
