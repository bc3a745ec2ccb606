package jclient;

/** A trading window: a page of tickers shown for its account subscription, to which tickers can be added. */
// guess: the main trading window (ClientApp.activeTrader()) gives the page the rows go to
public abstract class TraderWindow extends jtable.row.RowTableWindow {
    /** Adds a ticker row for the contract to the window's page; select moves the selection to it. */
    public abstract void addTicker(int conid, jfix.SecType secType, boolean select);
}
