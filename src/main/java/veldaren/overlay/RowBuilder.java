/*
 * Serves a fixed array of items as a list model for the overlay's drop-down list.
 */
package veldaren.overlay;

import javax.swing.AbstractListModel;

/**
 * The items of a list overlay's drop down list.
 */
class RowBuilder<T> extends AbstractListModel<T> {
    private static final long serialVersionUID = 1L;

    final ListOverlay<T> owner;
    /**
     * The array is stored as given, not copied, so later writes to it show up in the list without
     * any change event.
     */
    private final T[] items;

    RowBuilder(ListOverlay<T> owner, T[] items) {
        this.owner = owner;
        this.items = items;
    }

    @Override
    public int getSize() {
        // A null array counts as an empty list.
        return items == null ? 0 : items.length;
    }

    @Override
    public T getElementAt(int index) {
        // The index is not checked, so an index outside 0 to size-1 throws
        // ArrayIndexOutOfBoundsException.
        return items[index];
    }
}
