/*
 * Callbacks for a trade added, a trade changed (with a deallocated flag), and the listener being
 * done.
 */
package jclient;

/**
 * Told about the trades (filled orders) of a page.
 */
public interface TradeListener {

    void tradeAdded(SelectionModel trade);

    void tradeChanged(SelectionModel trade, boolean deallocated);

    void listenerDone();
}
