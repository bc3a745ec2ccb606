/*
 * The source of the chosen symbol for a SymbolEntryPanel; it can also remove a selection listener.
 */
package jcolumn;

import feature.selector.SelectionListener;

/**
 * Where a symbol is chosen for a SymbolEntryPanel: the symbol it shows; a listener told of its
 * selections can be removed.
 */
interface SymbolSelector {

    String getSymbol();

    void removeListener(SelectionListener listener);
}
