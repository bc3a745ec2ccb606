package jclient.page;

import jclient.ClientApp;

/**
 * The kinds of page (window content) the application opens.
 */
public enum Page {
    EMPTY,
    ORDER,
    ACCOUNT,
    TRADES,
    BLOTTER,
    OPTION,
    OPTION_WRITER,
    ROLLOVER,
    SPREAD,
    COMBO,
    ARBITRAGE_COMBO,
    EFP,
    BOOK,
    DEPTH,
    BASKET,
    INDEX,
    SCANNER,
    ALERTS,
    REBALANCE,
    FX,
    INTEGRATED_TICKET,
    OATS_REPORTS,
    BULLETINS,
    CHART,
    FUNDAMENTALS,
    NEWS,
    MARKET_SIGNALS,
    TIME_AND_SALES,
    PRICE_HISTORY;

    /**
     * Whether the page is restricted: it is while the application runs in restricted mode
     * (ClientApp.isRestricted()).
     */
    public boolean isRestricted() {
        return ClientApp.getInstance().isRestricted();
    }
}
