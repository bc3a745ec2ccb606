/*
 * Declares one operation: opening a contract's price history window tied to a selection group.
 */
package trader.common.factory;

import jclient.Contract2;

import pelbetec.selection.SelectionGroup;

/**
 * Opens the price history window of a contract, linked to a selection group.
 */
public interface HistoryFactory {

    void open(Contract2 contract, SelectionGroup group);
}
