package jclient;

/**
 * An update of the top of book of one exchange of a depth window (the top-of-book counterpart of
 * the deep book's market events; trader.booktrader.DeepExchangeSelectorModel's top data source).
 */
public interface TopDepthEvent extends MarketEvent {
}
