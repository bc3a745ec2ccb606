package jclient;

/**
 * The trade monitor of the session, one per component provider
 * (trader.common.factory.ComponentProviderImpl.getTradeMonitor()). No caller asks it for anything
 * yet.
 */
public class TradeMonitor {
}
