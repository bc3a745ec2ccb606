/*
 * Turns the server's allowed-features list into per-name application flags and answers feature
 * questions by reading those flags back, always upper-cased. It also owns session helpers built
 * with it: selector, rule engine, fundamentals opener, news details and daily lineup. update is
 * the writer here: it sets the named flags, records the raw list, then runs every feature
 * listener. register hooks popup menus into those listeners so they repaint after each change.
 */
package jclient;

/**
 * The features switched on for this session, read from the flags the server granted at logon
 * (see {@link ClientApp#setFlag(String, boolean)}); a feature is on when its flag is set.
 */
public class Features {

    /**
     * The application whose flags every isEnabled call reads and update writes.
     */
    private final ClientApp m_app;

    Features(ClientApp app) {
        m_app = app;
    }

    /**
     * Like the engine, fundamentals opener, news manager and lineup below, it is made once with
     * this object and returned unchanged by its getter.
     */
    private final feature.selector.Features m_selector = new feature.selector.Features();

    /** The portfolio page's feature. */
    public feature.selector.Feature getPortfolioFeature() {
        return feature.selector.IconRegistry.PORTFOLIO;
    }

    /** The selectable features of the application. */
    public feature.selector.Features selector() {
        return m_selector;
    }

    /**
     * Copy-on-write, so update can run listeners while others are added or taken out by their
     * removers.
     */
    private final java.util.List<Runnable> m_featureListeners = new java.util.concurrent.CopyOnWriteArrayList<Runnable>();

    /** The listener runs whenever the server changes the allowed features; the remover takes it back. */
    public feature.selector.ListenerRemover addFeatureListener(Runnable listener) {
        m_featureListeners.add(listener);
        // The remover takes out one matching entry; a listener added twice needs both of its
        // removers.
        return () -> m_featureListeners.remove(listener);
    }

    /** Who keeps the feature items of popup menus in step with the features. */
    public Features menuFeatures() {
        // Returns this same object, so menu registration shares the listeners of
        // addFeatureListener.
        return this;
    }

    /** Repaints the menu's items whenever the features change, until the destroyer runs. */
    public void register(javax.swing.JPopupMenu menu, feature.selector.ListenerDestroyer destroyer) {
        // The remover goes to the destroyer. Menu work is posted to the Swing event thread because
        // update runs listeners on its caller's thread.
        destroyer.add(addFeatureListener(() -> javax.swing.SwingUtilities.invokeLater(() -> {
            menu.revalidate();
            menu.repaint();
        })));
    }

    private final feature.evrule.EvRuleEngine m_evRuleEngine = new feature.evrule.EvRuleEngine();

    /** The session's economic value rule engine. */
    public feature.evrule.EvRuleEngine getEvRuleEngine() {
        return m_evRuleEngine;
    }

    /** Whether the feature of that name (for example "USESTKMD") is on; update keeps the names upper-cased. */
    public boolean isEnabled(String name) {
        // Upper-casing here and in update makes lookups case-blind: isEnabled("cashTransfer")
        // reads the flag CASHTRANSFER.
        return m_app.flag(name.toUpperCase());
    }

    /** Whether the selector's feature is on (its key names the flag). */
    public boolean isEnabled(feature.selector.Selector selector) {
        // Goes through the string overload, so the selector's key is upper-cased too.
        return isEnabled(selector.key());
    }

    /** The tag of the allowed features list the server sends ("WSH:100,-MOODY,REUTFUND"). */
    public static final int ALLOWED_FEATURES = 6542;

    /**
     * Volatile, so status() on another thread sees the latest list; it is empty until update first
     * receives one.
     */
    private volatile String m_status = "";

    /**
     * Takes the allowed features list of the message: each NAME (or NAME:value) switches that
     * feature on, each -NAME switches it off.
     */
    public void update(jfix.FixMessage message) {
        // A message without the tag leaves flags, status and listeners untouched.
        String list = message.get(ALLOWED_FEATURES);
        if (list == null) {
            return;
        }
        for (String entry : list.split(",")) {
            // Worked example: "WSH:100,-MOODY,REUTFUND" sets WSH on, MOODY off and REUTFUND on;
            // the value after a colon is discarded.
            String name = entry.trim();
            boolean on = !name.startsWith("-");
            name = on ? name : name.substring(1);
            int colon = name.indexOf(':');
            name = colon < 0 ? name : name.substring(0, colon);
            // Skips empty names, such as those from a trailing comma or a lone "-".
            if (!name.isEmpty()) {
                // Only listed features change; flags the list does not name keep their earlier
                // value.
                m_app.setFlag(name.toUpperCase(), on);
            }
        }
        // Status and listeners are updated only after every flag is set, so a listener that calls
        // isEnabled sees the whole list applied.
        m_status = list;
        for (Runnable l : m_featureListeners) {
            l.run();
        }
    }

    /** The allowed features list last taken, as the server sent it. */
    public String status() {
        return m_status;
    }

    private final feature.company.fundamentals.logic.FundamentalsOpener m_fundamentals = new feature.company.fundamentals.logic.FundamentalsOpener();

    /** Reopens saved fundamentals tabs. */
    public feature.company.fundamentals.logic.FundamentalsOpener getFundamentals() { return m_fundamentals; }

    /** Whether the feature that combination contracts need is on. */
    // guess: that feature is named COMBO
    public boolean isFeatureEnabled() { return isEnabled("COMBO"); }

    /**
     * Each shortcut reads the upper-case flag of its name and is true when that flag is set.
     */
    public boolean ibis() { return isEnabled("IBIS"); }
    public boolean moody() { return isEnabled("MOODY"); }
    public boolean reutFund() { return isEnabled("REUTFUND"); }
    public boolean msOwn() { return isEnabled("MSOWN"); }

    private final feature.rss.details.NewsDetailsManager m_newsDetails = new feature.rss.details.NewsDetailsManager();

    /** The session's news reading window. */
    public feature.rss.details.NewsDetailsManager newsDetails() {
        return m_newsDetails;
    }

    private final jclient.login.DailyLineupInfo m_dailyLineup = new jclient.login.DailyLineupInfo();

    /** The daily lineup of the session: the day it shows. */
    public jclient.login.DailyLineupInfo dailyLineup() {
        return m_dailyLineup;
    }

    public ShortSaleSettings getShortSaleSettings() {
        // Builds a new ShortSaleSettings bound to this object on every call.
        return new ShortSaleSettings(this);
    }

    /** Cash (currency) positions may be transferred between accounts. */
    public boolean isCashTransferEnabled() {
        // Reads the flag CASHTRANSFER; every mixed-case name below maps to its upper-case flag the
        // same way.
        return isEnabled("cashTransfer");
    }

    /** Delayed market data may be shown where live data is not subscribed. */
    public boolean isDelayedDataEnabled() {
        return isEnabled("delayedData");
    }

    /** The developer simulations may push a last price of -1 and a last size of 0. */
    public boolean isLastPushAllowed() {
        return isEnabled("lastPush");
    }

    public boolean isOptionChainAvailable() {
        return isEnabled("optionChain");
    }

    public boolean isDesktopEnabled() {
        return isEnabled("desktop");
    }

    public boolean isExtraEnabled() {
        return isEnabled("extra");
    }

    public boolean isOptionalSectionEnabled() {
        return isEnabled("optionalSection");
    }

    public boolean isRelativeCloseEnabled() {
        return isEnabled("relativeClose");
    }

    public boolean isTrailingStopEnabled() {
        return isEnabled("trailingStop");
    }

    public boolean isMAModelEnabled() {
        return isEnabled("maModel");
    }

    public boolean isScannerEnabled() {
        return isEnabled("scanner");
    }

    public boolean hasContainers() {
        return isEnabled("containers");
    }

    public boolean hasOptionSelector() {
        return isEnabled("optionSelector");
    }

    /** The sidecar scanner shows its sort panel beside the results. */
    public boolean isSortPanelEnabled() {
        return isEnabled("sortPanel");
    }

    public boolean extraColumnsAllowed() {
        return isEnabled("extraColumns");
    }

    public boolean customSpreadsEnabled() {
        return isEnabled("customSpreads");
    }

    /** Scanner filters can be changed by the user. */
    public boolean canEditFilters() {
        // Read separately from showFilters, so neither flag depends on the other.
        return isEnabled("editFilters");
    }

    /** Scanner filters are shown to the user. */
    public boolean canShowFilters() {
        return isEnabled("showFilters");
    }

    public boolean isPersistentTicketEnabled() {
        return isEnabled("persistentTicket");
    }

    public boolean isToolPanelEnabled() {
        return isEnabled("toolPanel");
    }

    public boolean isExtendedSectionEnabled() {
        return isEnabled("extendedSection");
    }

    public boolean isAdvancedSectionEnabled() {
        return isEnabled("advancedSection");
    }

    public boolean isBetaSectionEnabled() {
        return isEnabled("betaSection");
    }

    public boolean isExtraSectionEnabled() {
        return isEnabled("extraSection");
    }

    /** Whether the time and sales window shows spreads (the server's spread tape flag). */
    public boolean isSpreadTapeEnabled() {
        return isEnabled("spreadTape");
    }

    /** Whether an index's tape waits for the server's index capability check. */
    public boolean isIndexCapabilityCheckEnabled() {
        // Reads the flag INDEXCAPABILITYCHECK.
        return isEnabled("indexCapabilityCheck");
    }

    /** Whether charts open their time and sales window beside them. */
    public boolean isChartTapeEnabled() {
        return isEnabled("chartTape");
    }

    /** Whether the activity monitor shows the spread columns. */
    public boolean isSpreadColumnsEnabled() {
        return isEnabled("spreadColumns");
    }

    /** Whether the activity monitor's orders table can be sorted by its columns. */
    // guess: the server's feature key
    public boolean isOrderSortingEnabled() {
        // Reads the flag ORDERSORTING, upper-cased like the rest.
        return isEnabled("orderSorting");
    }
}
