/*
 * Single-method interface, so callers can pass a lambda or a method reference for openChain.
 */
package trader.constrained;

import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

/** Opens the family's window for a contract, in the window group of the selection. */
public interface ConstrainedWindowListener {
    void openChain(Contract2 contract, SelectionGroup group);
}
