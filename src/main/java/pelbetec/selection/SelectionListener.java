/*
 * selectionChanged is a default that forwards, so both entry points reach the same onSelection
 * code.
 */
package pelbetec.selection;

/**
 * A selection handler that can also be told of a change as selectionChanged, which hands the
 * change on to onSelection. Implementations override onSelection.
 */
public interface SelectionListener extends SelectionHandler {

    default void selectionChanged(SelectionContext context) {
        onSelection(context);
    }
}
