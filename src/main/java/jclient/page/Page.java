/*
 * Type-safe constants pattern: each fixed kind is one shared instance compared by identity, and
 * subclasses add more kinds. perform hands the opening to the main frame, and name and toString
 * both return the string given at construction. Restriction is a client-wide flag read through the
 * singleton, so every kind gives the same answer.
 */
package jclient.page;

import jclient.ClientApp;

/**
 * The kinds of page (window content) the application opens. The fixed kinds are the constants;
 * a page made from an action is an ActionPage.
 */
public class Page {
    /**
     * Each name matches its constant's name, so name() reads like an enum's; equality is identity,
     * since equals is not overridden.
     */
    public static final Page EMPTY = new Page("EMPTY");
    public static final Page ORDER = new Page("ORDER");
    public static final Page ACCOUNT = new Page("ACCOUNT");
    public static final Page TRADES = new Page("TRADES");
    public static final Page BLOTTER = new Page("BLOTTER");
    public static final Page OPTION = new Page("OPTION");
    public static final Page OPTION_WRITER = new Page("OPTION_WRITER");
    public static final Page ROLLOVER = new Page("ROLLOVER");
    public static final Page SPREAD = new Page("SPREAD");
    public static final Page COMBO = new Page("COMBO");
    public static final Page ARBITRAGE_COMBO = new Page("ARBITRAGE_COMBO");
    public static final Page EFP = new Page("EFP");
    public static final Page BOOK = new Page("BOOK");
    public static final Page DEPTH = new Page("DEPTH");
    public static final Page BASKET = new Page("BASKET");
    public static final Page INDEX = new Page("INDEX");
    public static final Page SCANNER = new Page("SCANNER");
    public static final Page ALERTS = new Page("ALERTS");
    public static final Page REBALANCE = new Page("REBALANCE");
    public static final Page FX = new Page("FX");
    public static final Page INTEGRATED_TICKET = new Page("INTEGRATED_TICKET");
    public static final Page OATS_REPORTS = new Page("OATS_REPORTS");
    public static final Page BULLETINS = new Page("BULLETINS");
    public static final Page CHART = new Page("CHART");
    public static final Page FUNDAMENTALS = new Page("FUNDAMENTALS");
    public static final Page NEWS = new Page("NEWS");
    public static final Page MARKET_SIGNALS = new Page("MARKET_SIGNALS");
    public static final Page TIME_AND_SALES = new Page("TIME_AND_SALES");
    public static final Page PRICE_HISTORY = new Page("PRICE_HISTORY");

    private final String m_name;

    /**
     * Protected, so only subclasses such as ActionPage add kinds; the name is not checked for null
     * or duplicates.
     */
    protected Page(String name) {
        m_name = name;
    }

    /**
     * Opens the page as the user asked: the main window opens it for the ticker tab the user works
     * in (its selected row); a page made from an action runs the action for the event's source.
     */
    public void perform(java.awt.event.ActionEvent event, trader.tab.TickerType context) {
        jclient.MainFrame frame = ClientApp.getMainFrame();
        // With no main frame the request is dropped silently.
        if (frame != null) {
            frame.openPage(this, context);
        }
    }

    /** The page kind's name, as the constant is named. */
    public String name() {
        // Unlike an enum, two kinds may share a name, so this string does not identify a kind on
        // its own.
        return m_name;
    }

    @Override
    public String toString() {
        return m_name;
    }

    /**
     * Whether the page is restricted: it is while the application runs in restricted mode
     * (ClientApp.isRestricted()).
     */
    public boolean isRestricted() {
        // Reads the singleton on each call, so the answer follows changes to the client's mode.
        return ClientApp.getInstance().isRestricted();
    }
}
