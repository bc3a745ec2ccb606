package trader.tab;

/**
 * Why the tabs of the main window are activated (the tab manager of the session is told the
 * reason with activate(boolean, TabReason)).
 */
public enum TabReason {
    /** The portfolio asks for its tab while the connection is down and the portfolio prompt is on. */
    PORTFOLIO
}
