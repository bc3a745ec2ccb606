/*
 * Adapts the generic change callback so implementations only write onSelected, which receives
 * every onItemChanged call.
 */
package scanner.sidecar.vehicle.fields.selector;

/**
 * A selector listener told of the item the user picked.
 */
public interface ItemSelectionListener extends SelectorListener {
    void onSelected(SelectorItem item);

    @Override
    default void onItemChanged(SelectorItem item) {
        onSelected(item);
    }
}
