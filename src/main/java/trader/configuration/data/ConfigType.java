/*
 * Lists the kinds of window a TraderConfig can describe. TraderConfig uses a constant's name() as
 * its id and tag, and by default as its title, display name and preset key. Renaming or removing a
 * constant therefore changes the key under which existing settings are found.
 */
package trader.configuration.data;

/**
 * The kind of window a trader config sets up.
 */
public enum ConfigType {
    OPTION_TRADER,
    OPTION_CHAIN,
    CHART,
    CALENDAR,
    BOOK,
    ALERTS,
    ORDER_TICKET,
    PERSISTENT_ORDER_TICKET,
    QUOTE_DETAILS,
    QUOTE_MATRIX,
    REBALANCE,
    CLICK_TRADER,
    BASKET,
    /** The main trading window (jclient.TraderWindowConfig). */
    TRADER_WINDOW,
    /** The portfolio window (portfolio.PortfolioConfig). */
    PORTFOLIO,
    /** The activity monitor (feature.activitymonitor.ActivityMonitorConfig). */
    ACTIVITY_MONITOR,
    /** The spread builder (feature.spreadbuilder.OptionSpreadConfig). */
    OPTION_SPREAD,
    /** The rollover options tab (feature.optionhedger.rollover.RolloverOptionsConfig). */
    ROLLOVER_OPTIONS,
    /** The scanner windows (scanner.ScannerConfig). */
    SCANNER,
    /** The fundamentals window (feature.company.fundamentals.types.FundamentalsConfig). */
    FUNDAMENTALS,
    /** The news reading window (feature.rss.details.NewsreadConfig). */
    NEWSREAD
}
