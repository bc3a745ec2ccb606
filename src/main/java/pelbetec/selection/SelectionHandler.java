/*
 * A single callback that receives the SelectionContext after the change.
 */
package pelbetec.selection;

/**
 * Told when the selection of a window or panel changes.
 */
public interface SelectionHandler {
    void onSelection(SelectionContext context);
}
