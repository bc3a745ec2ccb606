/*
 * Lets a table build the states of its own selected rows, receiving the provider that is asking
 * for them.
 */
package pelbetec.selection;

/**
 * A table whose selected rows are not plain contracts or orders: it makes the states of its
 * selection itself, for the provider that asks for them (TableSelectionProvider asks such a table).
 */
public interface SelectionProviderHolder {
    SelectionState[] getSelections(SelectionProvider provider);
}
