package trader.tab;

/**
 * The kinds of tab the tabs of a window can open (tabs().open(boolean, TabType)).
 */
public enum TabType {
    /** The ticker panel: the portfolio's "ticker all" opens it when it is not shown. */
    TICKERS
}
