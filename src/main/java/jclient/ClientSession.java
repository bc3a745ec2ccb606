/*
 * Holds the logged-in user's session state: settings and flags fixed by the constructor, volatile
 * fields that other threads set and read, and the main window's toolbar and panel. The workspace
 * is built lazily, while permissions, account spec and features are fetched from ClientApp on each
 * call, so they reflect the application's state at that moment. A spread edited elsewhere reaches
 * a page through the handler that page registers. orders() gives a small helper over the
 * application's order manager.
 */
package jclient;

import belvalio.HomeExchangeGroup;
import belvalio.Settings;
import belvalio.UpgradeHistory;

/**
 * The session of the logged-in user: the user's settings, whether the session is live (not a
 * paper or replay session), read-only or still starting, and the choices made during it.
 */
public class ClientSession {

    private final Settings m_settings;
    private final UpgradeHistory m_upgradeHistory;
    private final boolean m_live;
    private final boolean m_readOnly;
    /**
     * Volatile: set by the loading code and read from other threads, so a reader sees the latest
     * value without locking.
     */
    private volatile boolean m_ready;
    private volatile boolean m_useDefault;
    private volatile HomeExchangeGroup m_homeExchangeGroup;
    /** The main window's toolbar (MainFrame shows it at its top). */
    private final javax.swing.JToolBar m_toolbar = new javax.swing.JToolBar();
    /** The main window's panel that shows the session's pages (MainFrame shows it). */
    private final javax.swing.JPanel m_panel = new javax.swing.JPanel(new java.awt.BorderLayout());
    private trader.workspace.Workspace m_workspace;
    private final LayoutHost m_layoutHost = new LayoutHost();

    /**
     * Settings and upgrade history are kept as given; the live and read-only flags are fixed for
     * the life of the session.
     */
    public ClientSession(Settings settings, UpgradeHistory upgradeHistory, boolean live, boolean readOnly) {
        m_settings = settings;
        m_upgradeHistory = upgradeHistory;
        m_live = live;
        m_readOnly = readOnly;
    }

    public Settings getSettings() { return m_settings; }

    /** The user's settings (those of the session). */
    public Settings getUserSettings() { return m_settings; }
    /** The settings of the session's account. */
    public ClientApp.AccountSettings getAccountSettings() { return ClientApp.getInstance().getAccountSettings(); }
    public UpgradeHistory getUpgradeHistory() { return m_upgradeHistory; }
    public boolean isLive() { return m_live; }
    public boolean isReadOnly() { return m_readOnly; }

    /** True once the session has loaded what it needs. */
    public boolean isReady() { return m_ready; }
    public void setReady(boolean ready) { m_ready = ready; }

    /** guess: the session is busy starting (not ready yet); the main menu's window item waits for it (MainMenu.refreshState). */
    public boolean isActive() { return !m_ready; }

    /** Whether the default settings are used instead of the user's own. */
    public boolean isUseDefault() { return m_useDefault; }
    public void setUseDefault(boolean useDefault) { m_useDefault = useDefault; }

    public HomeExchangeGroup getHomeExchangeGroup() { return m_homeExchangeGroup; }
    public void setHomeExchangeGroup(HomeExchangeGroup group) { m_homeExchangeGroup = group; }

    /** The main window's toolbar. */
    public javax.swing.JToolBar getToolbar() { return m_toolbar; }

    /** The main window's panel that shows the session's pages. */
    public javax.swing.JPanel getPanel() { return m_panel; }

    /** The session's workspace: the chart settings its chart windows share (the user's trader settings) and the main window's panel. */
    public synchronized trader.workspace.Workspace getWorkspace() {
        // Synchronized lazy creation gives one workspace per session even when threads race. It
        // reads the chart config at the first call and is handed m_panel, the same panel that
        // getPanel returns.
        if (m_workspace == null) {
            m_workspace = new trader.workspace.Workspace(m_settings.getTraderSettings().getChartConfig(), m_panel);
        }
        return m_workspace;
    }

    /** The user's table layouts. */
    public LayoutHost getLayoutHost() { return m_layoutHost; }

    private volatile SpreadHandler m_spreadHandler;
    private final SessionExecutions m_executions = new SessionExecutions();
    private final ContractFlags m_contractFlags = new ContractFlags();

    /** The contracts the session has flagged. */
    public ContractFlags getContractFlags() { return m_contractFlags; }

    /** The session's executions (the trades' attributes). */
    public SessionExecutions getExecutions() { return m_executions; }

    /** The page that opens the formula spread dialog takes the spreads it applies. */
    public void setSpreadHandler(SpreadHandler handler) { m_spreadHandler = handler; }

    /** Registers the edited spread with the session's spread handler, which shows it on the page that asked. */
    public void apply(feature.customspread.CustomSpread spread) {
        // Reading the volatile field once makes the null check and the call use the same handler,
        // even if another thread replaces it meanwhile; with no handler registered, the spread is
        // dropped.
        SpreadHandler handler = m_spreadHandler;
        if (handler != null) {
            handler.register(spread);
        }
    }

    /** Whether the session lends and borrows shares (the SLB feature). */
    public boolean supportsShareLending() { return ClientApp.getInstance().getFeatures().isEnabled("SLB"); }
    /**
     * A new permissions object on each call, bound to the current ClientApp instance.
     */
    public ClosePermissions getClosePermissions() { return new ClosePermissions(ClientApp.getInstance()); }
    public TradingPermissions getTradingPermissions() { return new TradingPermissions(ClientApp.getInstance()); }
    public jalrotor.def.AccountSpec getAccountSpec() { return ClientApp.getInstance().currentAccountSpec(); }

    /** The user's confirmation of order cancels and preset changes (the one MessageConfig). */
    public feature.messages.MessageConfig getMessageConfig() { return feature.messages.MessageConfig.INSTANCE; }

    /** The orders of the session (the application's order manager). */
    public Orders orders() {
        // Orders holds no state, so a fresh instance per call behaves the same as a shared one.
        return new Orders();
    }

    public static final class Orders {
        /** Drops the orders that were never transmitted (still only in the client). */
        public void clearPending() {
            trader.order.OrderManager manager = ClientApp.getInstance().getOrderManager();
            // Iterates a copy, because removing from the manager's own list while iterating it
            // could throw ConcurrentModificationException or skip elements; with three unsubmitted
            // orders, all three are removed.
            for (SelectionModel order : new java.util.ArrayList<SelectionModel>(manager.getOrders())) {
                if (!order.isSubmitted()) {
                    manager.remove(order);
                }
            }
        }
    }
}
