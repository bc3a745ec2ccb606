package pelbetec.selection;

/**
 * A selection handler that can also be told of a change as selectionChanged. Implementations
 * override one of the two methods; each passes on to the other.
 */
public interface SelectionListener extends SelectionHandler {

    @Override
    default void onSelection(SelectionContext context) {
        selectionChanged(context);
    }

    default void selectionChanged(SelectionContext context) {
        onSelection(context);
    }
}
