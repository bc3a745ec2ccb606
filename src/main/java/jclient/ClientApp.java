/*
 * Holds the state of one logged-in session and hands out its services and views. The constructor
 * stores the object in a static field, so the static getters read the most recently constructed
 * instance. The life-cycle calls (setMainFrame, setSession, setAccounts, setLoggedIn, started,
 * close) set what isReady, isActive, isLoggedIn and isClosed report. Parts register services by
 * class and read them back through service(), and logon flags sit in a case-insensitive map behind
 * the boolean accessors. Many getters build a small inner view per call over shared fields, and
 * several services queue callbacks until a setter supplies the awaited value.
 */
package jclient;

import java.awt.Font;
import java.awt.KeyboardFocusManager;
import java.awt.Window;
import java.io.File;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jutils.Callback;
import trader.alert.data.AlertService;

/**
 * The application object. One instance exists per logged-in session; callers reach it as
 * getInstance(), instance(), get() or current(), all pointing at the same object.
 *
 * The services of the parts (the main tab model, ...) are registered on it through
 * {@link #register(Class, Object)} and handed out by the getters. The
 * flags that the server grants at logon (read-only access, commission, fx and so on) are stored
 * with {@link #setFlag(String, boolean)}.
 */
public class ClientApp {

    /**
     * Written by every constructor and never cleared (close() leaves it set), so all static
     * accessors, and the inner classes that call getInstance(), see the most recent ClientApp, or
     * null before the first one.
     */
    private static ClientApp s_instance;
    /**
     * Static, so it belongs to no instance: started() sets it, close() clears it, and a ClientApp
     * constructed afterwards takes on whatever value it has.
     */
    private static boolean s_ready;

    /**
     * Keyed by the exact Class object given to register(), and service() looks up that same key. A
     * service registered under its own class is therefore not found when asked for by an
     * interface, and a second register() of a class replaces the first.
     */
    private final Map<Class<?>, Object> m_services = new HashMap<Class<?>, Object>();
    /**
     * Built with this object. Field initialisers run before the constructor body, so m_userName
     * and the other finals are still unset while Permissions and Features are constructed.
     */
    private final Permissions m_permissions = new Permissions(this);
    private final Features m_features = new Features(this);
    private final Managers m_managers = new Managers();
    private final RoutingStrategies m_routingStrategies = new RoutingStrategies();
    private final MarketRules m_marketRules = new MarketRules();
    private final QueryRegistry m_queryRegistry = new QueryRegistry();
    private final AlertService m_alertService = new AlertService();
    private final feature.font.FontManager m_fontManager = new feature.font.FontManager();
    private final User m_user = new User();
    private final Services m_sessionServices = new Services();
    private final ExchangeList m_exchanges = new ExchangeList();
    private final SessionManager m_sessionManager = new SessionManager();
    private jalrotor.def.AccountSpec m_accountSpec = jalrotor.def.AccountSpec.EMPTY;
    private final trader.cm.AccountSession m_accountSession = new trader.cm.AccountSession();
    private final feature.selector.FeatureSelector m_featureSelector = new feature.selector.FeatureSelector();
    private final ComboManager m_comboManager = new ComboManager();
    private final trader.configuration.data.ChangeNotifier m_changeNotifier = new trader.configuration.data.ChangeNotifier();
    private final java.util.Set<jalrotor.def.AccountSpec> m_accountSpecs = new java.util.concurrent.CopyOnWriteArraySet<jalrotor.def.AccountSpec>();
    private final java.util.concurrent.atomic.AtomicInteger m_seqNum = new java.util.concurrent.atomic.AtomicInteger();
    private final Status m_status = new Status();
    private final DividendsService m_dividendsService = new DividendsService();
    private final Routing m_routing = new Routing();
    private final java.util.concurrent.atomic.AtomicInteger m_nextId = new java.util.concurrent.atomic.AtomicInteger();
    private final feature.selector.CutoffFilter m_cutoffFilter = new feature.selector.CutoffFilter();
    private final PanelNameRegistry m_panelNames = new PanelNameRegistry();
    private final SelectionBar m_selectionBar = new SelectionBar();
    private final ContentManager m_contentManager = new ContentManager();
    private final NewsManager m_newsManager = new NewsManager();
    private final FeedDispatcher m_dispatcher = new FeedDispatcher();
    private jfix.ConfigurationSource m_configurationSource;
    private final Options m_options = new Options();
    private final LogonAttributes m_logonAttributes = new LogonAttributes();
    private final MarketDataService m_marketData = new MarketDataService();
    private final List<ia.PositionListener> m_positionListeners = new CopyOnWriteArrayList<ia.PositionListener>();
    private final Map<Integer, Double> m_positionSizes = new java.util.concurrent.ConcurrentHashMap<Integer, Double>();
    private final Map<Integer, ia.Position> m_positions = new java.util.concurrent.ConcurrentHashMap<Integer, ia.Position>();
    private final List<javax.swing.event.ChangeListener> m_portfolioListeners = new CopyOnWriteArrayList<javax.swing.event.ChangeListener>();
    private final ErrorListeners m_errorListeners = new ErrorListeners();
    private final EventQueue m_eventQueue = new EventQueue();
    private final java.util.Set<String> m_templates = new java.util.concurrent.CopyOnWriteArraySet<String>();
    private final List<Runnable> m_modelListeners = new CopyOnWriteArrayList<Runnable>();
    private final ChartManager m_chartManager = new ChartManager();
    private final Config m_config = new Config();
    private final Context m_context = new Context();
    private final UiFilter m_uiFilter = new UiFilter();
    private final AccountSettings m_accountSettings = new AccountSettings();
    private final trader.cm.TradeInfo m_tradeInfo = new trader.cm.TradeInfo(m_accountSettings);
    private final feature.selector.SelectorFlags m_selectorFlags = new feature.selector.SelectorFlags();
    private int m_lotIndex;
    private final WintabSettings m_wintabSettings = new WintabSettings();
    private final feature.lh.PriceEntries m_priceEntries = new feature.lh.PriceEntries();
    private final ContractCache m_contractCache = new ContractCache();
    private final trader.order.OrderManager m_orderManager = new trader.order.OrderManager();
    private final trader.order.OrderEntry m_orderEntry = new trader.order.OrderEntry(m_orderManager);
    private final jfa.FAController m_faController = new jfa.FAController();
    private final OrderBook m_orderBook = new OrderBook();
    private final jclient.page.PageManager m_pageManager = new jclient.page.PageManager();
    private final OrderTickets m_orderTickets = new OrderTickets();
    private final FeedRegistry m_feeds = new FeedRegistry();
    private scanner.sidecar.SidecarManager m_sidecarManager;
    private feature.configure.ConfigurationManager m_configurationManager;
    private final ScannerHandlers m_scannerHandlers = new ScannerHandlers();
    private final ScannerControl m_scannerControl = new ScannerControl();
    private final TradingManager m_tradingManager = new TradingManager();
    private final belvalio.WindowsSettings m_windowsSettings = new belvalio.WindowsSettings();
    private final WindowContext m_windowContext = new WindowContext(m_windowsSettings, null);
    private final Map<String, jfix.AccountConfig> m_accountConfigs = new java.util.concurrent.ConcurrentHashMap<String, jfix.AccountConfig>();
    /** Makes the session's contracts from the server's definitions. */
    public final ContractFactory contractFactory = new ContractFactory();
    private jalrorio.data.ComboDataLoader m_comboResolver;
    private final AccountManager m_accountManager = new AccountManager();
    private final FeatureManager m_featureManager = new FeatureManager();
    private final Workspace m_workspace = new Workspace(this);
    private final Selection m_selection = new Selection();
    private TradingSession m_tradingSession;
    private final Accounts m_accounts = new Accounts();
    private final Groups m_groups = new Groups();
    private optionmodel.order.OrderModel m_orderModel;
    private final jfix.FixRegistry m_fixRegistry = new jfix.FixRegistry();
    private final index.IndexService m_indexService = new index.IndexService();
    private final SecDefService m_secDefService = new SecDefService(m_contractCache);
    private final List<RowItem> m_rowTracker = new CopyOnWriteArrayList<RowItem>();
    private final Controller m_controller = new Controller();
    private final ContractService m_contractService = new ContractService(m_contractCache);
    private cybezo.histogram.IndicativeContractResolver m_indicativeResolver;
    private final HistoryService m_historyService = new HistoryService();
    private final ClientPreferences m_preferences = new ClientPreferences();
    private trader.tab.TabManager m_tabManager;
    private final WindowManager m_windowManager = new WindowManager(this);
    private final jalrorio.data.ComboDataStore m_comboDataStore = new jalrorio.data.ComboDataStore();
    private final List<String> m_settingsFiles = new CopyOnWriteArrayList<String>();
    /**
     * Keys are case-insensitive: setFlag("READONLY", true) makes flag("readOnly") true, and keys
     * that differ only in case share one entry, with the later setFlag winning.
     */
    private final Map<String, Boolean> m_flags = new java.util.concurrent.ConcurrentSkipListMap<String, Boolean>(String.CASE_INSENSITIVE_ORDER); // the server's list names them upper-cased
    /**
     * Start listeners stay registered after started() calls them, so a second started() calls them
     * again.
     */
    private final List<Callback<Object>> m_startListeners = new CopyOnWriteArrayList<Callback<Object>>();
    /**
     * Called with a null result on every setLoggedIn(true), repeats included; they are not removed
     * after being called.
     */
    private final List<Callback<Object>> m_connectionListeners = new CopyOnWriteArrayList<Callback<Object>>();

    private final String m_userName;
    private final String m_host;
    private final int m_port;
    private final File m_settingsDir;
    private String m_accountNumber;
    private String m_defaultAccount;
    private String m_selectedAccount;
    /**
     * UNKNOWN until setMode runs. While it is UNKNOWN, isOrderEntryEnabled is false and UiFilter
     * turns down any item that requires a specific mode.
     */
    private ApplicationMode m_mode = ApplicationMode.UNKNOWN;
    private MainFrame m_mainFrame;
    private ClientSession m_session;
    private boolean m_loggedIn;
    private boolean m_closing;
    /**
     * Count of loads in progress, raised by beginLoading and lowered by endLoading; isBusy reads
     * any count above zero as busy.
     */
    private int m_loading;

    /**
     * Stores the session's identity, registers the liquidity manager under its name, and as its
     * last step publishes itself in s_instance. Code run by the field initialisers before that
     * point sees getInstance() still returning the previous instance, or null.
     */
    public ClientApp(String userName, String host, int port, File settingsDir) {
        m_userName = userName;
        m_host = host;
        m_port = port;
        m_settingsDir = settingsDir;
        // the cross columns (jcolumn.cross) ask this manager whether a liquidity calculation runs
        m_managers.register("LiquidityCalcMgr", new trader.order.cross.LiquidityCalcManager());
        s_instance = this;
    }

    // ---- the forms callers use to reach the one instance

    public static ClientApp getInstance() {
        // instance(), get() and current() below return this same field; all of them are null
        // before the first ClientApp is constructed.
        return s_instance;
    }

    public static ClientApp instance() {
        return s_instance;
    }

    public static ClientApp get() {
        return s_instance;
    }

    public static ClientApp current() {
        return s_instance;
    }

    /**
     * hasInstance and isCreated make the same test; neither says whether the session has started
     * (see isReady).
     */
    public static boolean hasInstance() {
        return s_instance != null;
    }

    public static boolean isCreated() {
        return s_instance != null;
    }

    /** True once the main window is up and the application has started. */
    public static boolean isReady() {
        // After close() this is false again even though the instance remains, so it answers
        // "running now", not "ever started".
        return s_instance != null && s_ready;
    }

    public static boolean isStarted() {
        return isReady();
    }

    /**
     * Also false between construction and started(), and once close() has set m_closing.
     */
    public static boolean isActive() {
        return isReady() && !s_instance.m_closing;
    }

    public static boolean isLoggedIn() {
        return s_instance != null && s_instance.m_loggedIn;
    }

    /**
     * Needs both a logon (setLoggedIn(true)) and a session object (setSession). The two are set
     * independently, so they may come in either order.
     */
    public static boolean isSessionActive() {
        return isLoggedIn() && s_instance.m_session != null;
    }

    /**
     * Null before setMainFrame or with no instance; mainFrame(), getMainWindow() and mainWindow()
     * all return this.
     */
    public static MainFrame getMainFrame() {
        return s_instance == null ? null : s_instance.m_mainFrame;
    }

    public static MainFrame mainFrame() {
        return getMainFrame();
    }

    /** The main window: the main frame with the pages of the session. */
    public static MainFrame getMainWindow() {
        return getMainFrame();
    }

    public static MainFrame mainWindow() {
        return getMainWindow();
    }

    /**
     * Null until setSession; getSettings and everything that reads the user's settings depend on
     * it.
     */
    public static ClientSession getSession() {
        return s_instance == null ? null : s_instance.m_session;
    }

    public static ClientSession session() {
        return getSession();
    }

    /** The user's settings: those of the session. */
    public static belvalio.Settings getSettings() {
        // With no session the result is null. Callers below that chain onto getSettings()
        // (overlines, order defaults, font and layout settings, display prefs) therefore need a
        // session first.
        ClientSession session = getSession();
        return session == null ? null : session.getSettings();
    }

    public belvalio.Settings settings() {
        return getSettings();
    }

    /** Whether the rows' market data overlines are shown (the display setting hides them). */
    public boolean isOverlineEnabled() {
        // The display setting stores the opposite (hidden), hence the negation: a hidden value of
        // true gives false here.
        return !getSettings().getDisplaySettings().isMarketDataOverlinesHidden();
    }

    /** The user's settings (plug-ins, layouts, templates, ...): the session's settings. */
    public belvalio.Settings getUserSettings() {
        return getSettings();
    }

    /** The handlers of the session's historical-data queries (by query id and by handler id). */
    public QueryRegistry getQueryRegistry() {
        return m_queryRegistry;
    }

    /** The same registry as {@link #getQueryRegistry()}: gap fills register their handlers there by id. */
    public QueryRegistry getHandlerRegistry() {
        return m_queryRegistry;
    }

    public static Window getActiveWindow() {
        return KeyboardFocusManager.getCurrentKeyboardFocusManager().getActiveWindow();
    }

    public static Window activeWindow() {
        return getActiveWindow();
    }

    /**
     * Prefers the active window of this process. With none active, because another application has
     * focus, it falls back to the main frame, and it is still null when there is no main frame.
     */
    public static Window getDialogParent() {
        Window active = getActiveWindow();
        return active != null ? active : getMainFrame();
    }

    /**
     * Static form of the per-instance flag test; false with no instance, or when the logon did not
     * set "charting" in any letter case.
     */
    public static boolean isChartingAvailable() {
        return s_instance != null && s_instance.flag("charting");
    }

    public static boolean isBaseCurrencyMode() {
        return s_instance != null && s_instance.flag("baseCurrency");
    }

    // ---- life cycle, used by the launcher

    public void setMainFrame(MainFrame frame) {
        m_mainFrame = frame;
        // Each setMainFrame call installs a fresh MainTrader, replacing any window that an earlier
        // setActiveTrader chose.
        m_activeTrader = new MainTrader(); // the main window's pages take new tickers (the portfolio's Create_Ticker)
    }

    public void setSession(ClientSession session) {
        m_session = session;
    }

    /**
     * Logging off only records the state; listeners are told of logons alone.
     */
    public void setLoggedIn(boolean loggedIn) {
        m_loggedIn = loggedIn;
        if (loggedIn) {
            // a logon (the first or after a reconnect) is the connection event its listeners wait for
            for (Callback<Object> listener : m_connectionListeners) {
                // Listeners are called on the caller's thread in registration order; the
                // copy-on-write list lets a listener deregister itself during the loop.
                listener.onComplete(null);
            }
        }
    }

    /** The listener is told (with no result) each time the session logs on to the server. */
    @SuppressWarnings("unchecked")
    public void addConnectionListener(Callback<?> listener) {
        // The cast is unchecked, and it cannot fail at run time because these listeners are only
        // ever given null.
        m_connectionListeners.add((Callback<Object>) listener);
    }

    public void removeConnectionListener(Callback<?> listener) {
        m_connectionListeners.remove(listener);
    }

    private final ShortSaleService m_shortSaleService = new ShortSaleService();

    /** The shortable quantities of the contracts, as the server sends them. */
    public ShortSaleService getShortSaleService() {
        return m_shortSaleService;
    }

    /** Which page of the session is the current one (the page of the active tab). */
    public PageSelection getPageSelection() {
        // A new view per call; it keeps no state and reads the page manager each time getCurrent()
        // runs.
        return new PageSelection();
    }

    public final class PageSelection {
        /** The index of the current page in the page manager; 0 when no page is active. */
        public int getCurrent() {
            // The index of the active page is raised to at least 0, so a result of 0 does not tell
            // the first page apart from no active page.
            return Math.max(0, getPageManager().indexOf(getPageManager().getActivePage()));
        }
    }

    /** Symbol lookups of the session whose answer is one contract. */
    public ContractLookupService getContractLookup() {
        return new ContractLookupService();
    }

    public final class ContractLookupService {
        /** Looks the symbol up on the server; the handle gets the first contract found, or the failure. */
        public void lookup(String symbol, jclient.selectmenu.SelectMenuHandle handle) {
            // The handle is called from the cache's callback, which may run after lookup returns.
            // An empty or missing choice list reports failure with this service as the source;
            // otherwise only the first choice is converted through the cache, and any further
            // matches are dropped.
            getContractCache().lookupSymbol(symbol, response -> {
                elrelin.ChoiceList choices = response.getSecDefs();
                if (choices == null || choices.isEmpty()) {
                    handle.onFailure(this, "No contract for " + symbol);
                } else {
                    // Example: a symbol that yields three definitions succeeds with the contract
                    // of the first one.
                    handle.onSuccess(new jfix.ContractResponse(getContractCache().toContract(choices.get(0))));
                }
            });
        }
    }

    private final jclient.record.MarketDataProviderRegistry m_marketDataProviders = new jclient.record.MarketDataProviderRegistry();

    /** Who provides each contract's market data. */
    public jclient.record.MarketDataProviderRegistry getMarketDataProviders() {
        return m_marketDataProviders;
    }

    /** Top data requests handled as if the farm had answered them (the developer simulations). */
    public TopDataHandler topDataHandler() {
        return new TopDataHandler();
    }

    /**
     * Both methods hand the request to a new TopDataSimulator, which writes the prices into the
     * contract's details.
     */
    public final class TopDataHandler {
        public void process(jccp.TopDataRequest request) {
            getTopDataSimulator().simulate(request);
        }

        public void request(jccp.TopDataRequest request) {
            process(request);
        }
    }

    /** The market data requests of the session (see {@link #topDataHandler()}). */
    public TopDataHandler getDataService() {
        return topDataHandler();
    }

    private final Indicator m_indicator = new Indicator();

    /** The main window's activity indicator: shown in its status line while active. */
    public Indicator getIndicator() {
        return m_indicator;
    }

    public final class Indicator {
        /**
         * Volatile because setActive may be called from any thread while isActive is read from
         * others.
         */
        private volatile boolean m_active;

        public void setActive(boolean active) {
            m_active = active;
            // Read once into a local, so the null test and the posted task use the same frame even
            // if setMainFrame runs in between.
            MainFrame frame = m_mainFrame;
            if (frame != null) {
                // The status text changes later, on the event thread: "Working..." while active,
                // "Connected" otherwise. The flag is already updated when setActive returns.
                SwingUtilities.invokeLater(() -> frame.setStatus(active ? "Working..." : "Connected"));
            }
        }

        public boolean isActive() {
            return m_active;
        }
    }

    /** The trading hours and prices of contracts (the price entries). */
    public LhService getLhService() {
        return new LhService();
    }

    public final class LhService {
        public void request(Contract2 contract, feature.lh.PriceCallback callback) {
            // The callback is adapted by method reference to what PriceEntries.request expects,
            // and it gets the entry whenever the entry arrives.
            priceEntries().request(contract, callback::onResult);
        }
    }

    /** The securities lending feed: a message published here is handled as if the server had sent it. */
    public SlbFeed slbFeed() {
        return new SlbFeed();
    }

    public final class SlbFeed {
        public void publish(jfix.RawSlbMessage message) {
            // The message goes through processMessage, the same dispatcher path that a line
            // received from the server takes.
            processMessage(message);
        }
    }

    /** The price distribution tool: it is part of the portfolio analytics workspace. */
    // guess: no window of its own shows the price distributions; the analytics workspace opens
    public void onPricePdf() {
        // Runs the whole portfolio analysis start-up, including showing the workspace when the
        // components exist.
        onPortfolioAnalysis();
    }

    private final SelectionSupport m_selectionSupport = new SelectionSupport();

    /** The selection of the session: the selection context the menus follow. */
    public SelectionSupport getSelectionSupport() {
        return m_selectionSupport;
    }

    public static final class SelectionSupport {
        /**
         * Never null: select(null) stores EMPTY instead, so callers of getCurrent() need no null
         * test.
         */
        private volatile pelbetec.selection.SelectionContext m_current = pelbetec.selection.SelectionContext.EMPTY;

        public SelectionSupport getRegistry() {
            return this;
        }

        /** The menu follows the selection from now on (it gets the selection events). */
        public void select(jclient.action.ActionMenu menu) {
            // Installs the menu with the selection registry and leaves the stored current context
            // untouched.
            veldaren.SelectionRegistry.install(menu);
        }

        /** The selection of the session is now that of the context (the active window's). */
        public void select(pelbetec.selection.SelectionContext context) {
            m_current = context == null ? pelbetec.selection.SelectionContext.EMPTY : context;
        }

        public pelbetec.selection.SelectionContext getCurrent() {
            return m_current;
        }
    }

    /**
     * The deep book (market depth) subscriptions of the session: at most the limit at once; a window
     * acquires a slot for its contract and releases it when it closes.
     */
    public static final class DeepSlots {
        // guess: no file gives the number of depth subscriptions the server grants; three
        public static final int DEFAULT_LIMIT = 3;

        /**
         * Conid to slot, kept in acquisition order by the LinkedHashMap. All access goes through
         * the synchronized methods because the map itself is not synchronized.
         */
        private final Map<Integer, Object> m_slots = new java.util.LinkedHashMap<Integer, Object>();
        /**
         * Volatile and read inside the synchronized methods. setLimit is not synchronized, so a
         * new limit is seen by the next acquire.
         */
        private volatile int m_limit = DEFAULT_LIMIT;

        public int getLimit() {
            return m_limit;
        }

        /**
         * Lowering the limit releases nothing: slots already held stay, and acquire refuses new
         * ones until enough are released to fall below the new limit. Example: with 3 held and the
         * limit set to 1, three releases are needed before a new contract gets a slot.
         */
        public void setLimit(int limit) {
            m_limit = limit;
        }

        /** Whether the contract holds a slot or one is free for it. */
        public synchronized boolean isAvailable(Contract2 contract) {
            // && binds before ||, so this reads (the contract holds a slot) or (a slot is free).
            // Example with limit 3 and conids 1, 2 and 3 held: conid 2 gives true and conid 4
            // false; after release(1), conid 4 gives true. A null contract gives true whenever a
            // slot is free.
            return contract != null && m_slots.containsKey(contract.getConid()) || m_slots.size() < m_limit;
        }

        /** A slot for the contract (the one it holds, else a free one); none when all are taken. */
        public synchronized Object acquire(int conid, jfix.ComboSpec combo, Object none) {
            // A contract that already holds a slot gets that same object back, even when a combo
            // is passed now, and no new slot is taken.
            Object slot = m_slots.get(conid);
            if (slot == null) {
                // Full: the caller's own "none" marker is returned and nothing is stored, so the
                // caller detects failure by comparing the result with what it passed.
                if (m_slots.size() >= m_limit) {
                    return none;
                }
                // A new slot is the combo spec when one is given, else the boxed conid; acquire
                // returns that object for this conid until release.
                slot = combo != null ? combo : Integer.valueOf(conid);
                m_slots.put(conid, slot);
            }
            return slot;
        }

        /**
         * Removing an unknown conid does nothing, and release does not check who acquired the
         * slot.
         */
        public synchronized void release(int conid) {
            m_slots.remove(conid);
        }
    }

    /** What the demo session tells the user of the features it limits. */
    public DemoManager getDemoManager() {
        return new DemoManager();
    }

    /**
     * Stateless; getPopups returns the object itself, so callers can chain either form.
     */
    public final class DemoManager {
        public DemoManager getPopups() {
            return this;
        }

        /** Tells the user over the window what the feature shows in a demo session (the caller decides when). */
        public void show(feature.demo.DemoPopup popup, java.awt.Component owner, Class<?> context) {
            // The text key is "demo_" plus the popup's constant name in lower case, so a constant
            // FOO_BAR reads "demo_foo_bar". The dialog is modal and runs on the caller's thread.
            javax.swing.JOptionPane.showMessageDialog(owner, ji18n.Language.get("demo_" + popup.name().toLowerCase()),
                    ji18n.Language.get("Demo"), javax.swing.JOptionPane.INFORMATION_MESSAGE);
        }
    }

    /**
     * Made lazily by getPositionService; null until the first call.
     */
    private PositionService m_positionService;

    /** The positions the session's executions build, by account and contract; the charts follow them. */
    public synchronized PositionService getPositionService() {
        // Synchronized, so two first calls cannot create two services. The execution listener is
        // added once, when the service is created, so executions that arrive before the first call
        // are not counted.
        if (m_positionService == null) {
            m_positionService = new PositionService();
            getServices().getExecutionManager().addListener(m_positionService::onExecution);
        }
        return m_positionService;
    }

    public final class PositionService {
        /**
         * Keyed "account/conid", as in "A1/42", so positions in one contract held in different
         * accounts stay apart.
         */
        private final Map<String, talrenex.PositionState> m_positions = new java.util.concurrent.ConcurrentHashMap<String, talrenex.PositionState>();
        private final ExecutionEvents m_events = new ExecutionEvents();

        /** Who hears each execution of the session. */
        public ExecutionEvents getExecutionEvents() {
            return m_events;
        }

        /** The account's positions. */
        public PositionPortfolio getPortfolio(jalrotor.def.AccountSpec account) {
            return new PositionPortfolio(account == null ? null : account.getAccount());
        }

        /** A new, empty position of the contract in the account (for a calculation of its own). */
        public talrenex.PositionState createPosition(jalrotor.def.AccountSpec account, int conid, app.risk.PayoffSpec payoff) {
            // The new state is not put in the map, so executions never update it.
            return new talrenex.PositionState();
        }

        talrenex.PositionState position(String account, int conid) {
            // Creates an empty state on first access; computeIfAbsent on the concurrent map gives
            // racing callers the same object.
            return m_positions.computeIfAbsent(account + "/" + conid, k -> new talrenex.PositionState());
        }

        /** An execution came: it adds to its position, and the listeners hear it. */
        void onExecution(talrenex.ExecutionEvent event) {
            // Called by the execution manager for each execution, historical ones included.
            talrenex.Execution execution = event.getExecution();
            SelectionModel order = execution.getOrder();
            // Executions whose order or contract is missing are skipped, with no position change
            // and no event.
            if (order == null || Contract2.isEmpty(order.getContract())) {
                return;
            }
            int conid = order.getContract().getConid();
            // Buys add and sells subtract: a sell of 100 records -100, a buy of 100 records +100.
            double quantity = order.isBuy() ? execution.getQuantity() : -execution.getQuantity();
            // Stamped with the local clock at arrival, not with a time taken from the execution;
            // the price is the order's trade price.
            position(order.getAccount(), conid).add(new talrenex.ExecutionRecord(System.currentTimeMillis(), quantity, order.getTradePrice()));
            // Data listeners get the execution's quantity as given, together with the order's
            // side. Trade listeners get a fill flag that is false for historical executions, so
            // replays can be told apart from live fills.
            m_events.fire(new app.risk.ExecutionUpdate(order.getAccount(), conid, order.getSide(), execution.getQuantity(), order.getTradePrice()),
                    new talrenex.Trade(execution, order.getContract().getSymbol(), order.getContract().getSecType()), !event.isHistorical());
        }

        /**
         * A view bound to one account code (null when the AccountSpec was null) that reads the
         * shared position map.
         */
        public final class PositionPortfolio {
            private final String m_account;

            PositionPortfolio(String account) {
                m_account = account;
            }

            /** The position of the contract in the account (empty until an execution comes). */
            public talrenex.PositionState getPosition(int conid, app.risk.PayoffSpec payoff) {
                // Reading creates the entry, so asking for a contract without executions adds an
                // empty state to the map.
                return position(m_account, conid);
            }
        }
    }

    /** The listeners of the session's executions: as execution updates (charts) or as trades (simulations). */
    public static final class ExecutionEvents {
        /**
         * Copy-on-write lists, so listeners may be added or removed while fire iterates.
         */
        private final List<app.risk.DataListener> m_dataListeners = new CopyOnWriteArrayList<app.risk.DataListener>();
        private final List<talrenex.TradeListener> m_tradeListeners = new CopyOnWriteArrayList<talrenex.TradeListener>();

        public void addListener(app.risk.DataListener listener) {
            m_dataListeners.add(listener);
        }

        public void removeListener(app.risk.DataListener listener) {
            m_dataListeners.remove(listener);
        }

        public void addListener(talrenex.TradeListener listener) {
            m_tradeListeners.add(listener);
        }

        public void removeListener(talrenex.TradeListener listener) {
            m_tradeListeners.remove(listener);
        }

        /**
         * Every data listener hears the update before any trade listener hears the trade, all on
         * the thread that delivered the execution.
         */
        void fire(app.risk.ExecutionUpdate update, talrenex.Trade trade, boolean fill) {
            for (app.risk.DataListener listener : m_dataListeners) {
                listener.onData(update);
            }
            for (talrenex.TradeListener listener : m_tradeListeners) {
                listener.onTrade(trade, fill);
            }
        }
    }

    /** The delta hedges of option orders. */
    public HedgeCalculator getHedgeCalculator() {
        return new HedgeCalculator();
    }

    /**
     * A fresh calculator per getHedgeCalculator call; it holds no state.
     */
    public final class HedgeCalculator {
        /**
         * The delta hedge of the option order on its underlying: the other side of the order's side,
         * delta x quantity x multiplier of the underlying (the delta the order's hedge parameter
         * gives, else 1); null when the contract has no underlying.
         */
        // guess: the delta is the hedge parameter the user entered for the order
        public SelectionModel calculate(SelectionModel order, char side) {
            // An order without a contract gives EMPTY, and an EMPTY underlying means no hedge
            // (null).
            Contract2 underlying = order.getContract() == null ? Contract2.EMPTY : order.getContract().underlying();
            if (Contract2.isEmpty(underlying)) {
                return null;
            }
            // Delta starts at 1 and is replaced by the hedge parameter when that parses as a
            // number; unparsable text falls back to 1.
            double delta = 1;
            try {
                String param = order.getAttributes().hedgeParam();
                if (param != null && !param.trim().isEmpty()) {
                    delta = Double.parseDouble(param.trim());
                }
            } catch (NumberFormatException e) {
                delta = 1;
            }
            // A zero or negative multiplier counts as 1.
            double multiplier = order.getContract().getMultiplier() > 0 ? order.getContract().getMultiplier() : 1;
            SelectionModel hedge = new SelectionModel(underlying, order.getContext());
            // Opposite side: '1' becomes '2', and any other side, '2' included, becomes '1'.
            hedge.setSide(side == '1' ? '2' : '1');
            // The sign of delta is dropped, so the side alone carries direction. Example: delta
            // -0.5, quantity 3 and multiplier 100 give round(0.5 x 3 x 100) = 150; delta 0.333,
            // quantity 1 and multiplier 1 round to 0.
            hedge.setQuantity((int) Math.round(Math.abs(delta) * order.getQuantity() * multiplier));
            hedge.setAccount(order.getAccount());
            return hedge;
        }
    }

    /** Combo contracts made from their definitions, and contracts looked up for combos. */
    public ComboBuilder getComboBuilder() {
        return new ComboBuilder();
    }

    public final class ComboBuilder {
        /** The session's combo contract of the definition (the legs come with the definition). */
        public Contract2 build(elrelin.ContractDefinition definition, jalrorio.CalendarEntry legs) {
            // The definition is converted through the contract cache, like every other definition
            // in this class.
            return getContractCache().toContract(definition);
        }

        /** A lookup of the contract by id (and type); its listeners get the contract. */
        public ContractLookup lookupContract(int conid, jfix.SecType type) {
            // SecType.NONE is passed on as no type (null); the lookup then carries the conid
            // alone.
            return new ContractLookup(null, null, type == jfix.SecType.NONE ? null : type, conid);
        }
    }

    /** The portfolios of the session by kind: subscribe hears each change of one. */
    public PortfolioManager portfolioManager() {
        return new PortfolioManager();
    }

    /**
     * Stateless; each subscription is added straight to the portfolio of the given type.
     */
    public static final class PortfolioManager {
        public void subscribe(jalrotor.PortfolioType type, javax.swing.event.ChangeListener listener) {
            type.portfolio().addPortfolioListener(listener);
        }
    }

    /** The orders of the session (see {@link trader.order.OrderManager#getOrders()}). */
    public SelectionModels selectionModels() {
        return new SelectionModels();
    }

    public final class SelectionModels {
        public List<SelectionModel> all() {
            // Returns the order manager's own list, not a copy made here.
            return getOrderManager().getOrders();
        }
    }

    /**
     * One model per page object, going by the page's equals and hashCode; models are kept for the
     * whole session.
     */
    private final Map<portfolio.PortfolioPage, portfolio.DefaultPageModel> m_pageModels = new java.util.concurrent.ConcurrentHashMap<portfolio.PortfolioPage, portfolio.DefaultPageModel>();

    /** The models of the portfolio pages, one a page (made on first use). */
    public PageModels pageModels() {
        return new PageModels();
    }

    public final class PageModels {
        public portfolio.DefaultPageModel modelFor(portfolio.PortfolioPage page) {
            // The first request for a page builds its model with a PageController for that page;
            // computeIfAbsent keeps it to one model per page when callers race.
            return m_pageModels.computeIfAbsent(page, p -> new portfolio.DefaultPageModel(new portfolio.PageController(p)));
        }
    }

    /** The pages of the application's features, found by the class of the content they show. */
    public Pages pages() {
        return new Pages();
    }

    public final class Pages {
        /** The feature whose windows hold content of the class (its registry shows them again); null when none does. */
        public trader.common.factory.PageEntry find(Class<?> contentClass) {
            // Null before started() has built the components, in which case nothing is found.
            trader.common.factory.ApplicationComponents factories = getFactories();
            if (factories == null) {
                return null;
            }
            for (java.util.Iterator<trader.common.factory.FeatureTab> it = factories.getTabIterator(); it.hasNext();) {
                trader.common.factory.FeatureTab tab = it.next();
                // Looks the content class up in the tab's registered classes through contains().
                if (tab != null && tab.getWindowCallbacks().contains(contentClass)) {
                    // The returned entry reads the tab's callbacks each time it is asked, so later
                    // changes to them show through.
                    return tab::getWindowCallbacks;
                }
            }
            return null;
        }

        /** The fundamentals windows: open(contract) shows the contract's fundamentals. */
        public feature.company.fundamentals.logic.FundamentalsOpener fundamentals() {
            return getFeatures().getFundamentals();
        }

        /** The index meter feature of the session's components (open(contract) shows the contract's index meter). */
        public jindexmeter.IndexMeter indexMeter() {
            // Needs the components: before started() getFactories() is null and this call throws.
            return getFactories().getIndexMeter();
        }

        /** The news windows: open(contract) lists the contract's news in a window of its own. */
        public NewsPages news() {
            return new NewsPages();
        }
    }

    public static final class NewsPages {
        public feature.rss.newswire.NewsTab open(Contract2 contract) {
            // Opens one contract in single-contract mode and the default open mode, owned by the
            // main frame (null before setMainFrame).
            return feature.rss.newswire.NewsWindowOpener.open(java.util.Collections.singleton(contract),
                    feature.rss.newswire.NewsContractsSupplier.Mode.SINGLE, 0, null, trader.tab.OpenMode.DEFAULT,
                    getMainFrame(), feature.rss.newswire.SourceCapability.NEWS_ONLY, null, false);
        }
    }

    /** Where the user acts now (see {@link Contexts#current()}). */
    public Contexts context() {
        return new Contexts();
    }

    public final class Contexts {
        /** The ticker tab of the window the user works in (its page and selected row). */
        public trader.tab.TickerType current() {
            return getActiveTab();
        }
    }

    private final AdjustmentService m_adjustments = new AdjustmentService();

    /** The services of the session's features (the corporate-action adjustments of charts). */
    public ClientApp getFeatureServices() {
        return this;
    }

    public AdjustmentService getAdjustmentService() {
        return m_adjustments;
    }

    /**
     * The corporate-action adjustment histories of the contracts, by conid: a request is answered
     * from the history the session holds for the row's contract (put), else as not available.
     */
    // guess: no adjustment request is in the protocol; histories come in through put
    public static final class AdjustmentService {
        /**
         * Histories by conid, filled by put and never removed here.
         */
        private final Map<Integer, feature.mt.shared.history.AdjustmentResult> m_results = new java.util.concurrent.ConcurrentHashMap<Integer, feature.mt.shared.history.AdjustmentResult>();
        private final java.util.concurrent.atomic.AtomicInteger m_keys = new java.util.concurrent.atomic.AtomicInteger();

        /** Asks the adjustment history of the row's contract; returns the key the request is cancelled by. */
        public String request(feature.adjustments.RowBuilder row, feature.mt.AdjustmentListener listener) {
            // Answered at once on the caller's thread, so the listener has already run when
            // request returns its key.
            feature.mt.shared.history.AdjustmentResult result = m_results.get(row.getConid());
            if (result != null) {
                listener.onResult(result);
            } else {
                listener.onNotAvailable("No adjustment history for " + row.getContract().getSymbol());
            }
            // The key is the conid, a slash and a counter shared by every request of this service:
            // if the third request made of it is for conid 42, the key is "42/3".
            return row.getConid() + "/" + m_keys.incrementAndGet();
        }

        /** Nothing waits once answered: a cancel has nothing to stop. */
        public void cancel(String key) {
        }

        /** The adjustment history of the contract came. */
        public void put(int conid, feature.mt.shared.history.AdjustmentResult result) {
            // Replaces any earlier history for the conid and tells no one; a request that was
            // answered "not available" earlier is not called again.
            m_results.put(conid, result);
        }
    }

    /** The tab frames of the trading tools (the option hedger): made by the kind of their first tab, found by a tab's class. */
    public Tabs getTabs() {
        return new Tabs();
    }

    public final class Tabs {
        /** A new frame for tabs of the kind, of the size (shown once registered). */
        public trader.tab.TraderTab createTab(Class<? extends trader.tab.TabPanel> kind, java.awt.Dimension size) throws trader.tab.TabException {
            // The frame is sized here but not made visible; the caller shows it.
            trader.tab.TraderTab frame = new trader.tab.TraderTab(kind);
            frame.setSize(size);
            // Centred on the main frame, or on the screen when the main frame is not set yet.
            frame.setLocationRelativeTo(m_mainFrame);
            return frame;
        }

        /** The open tab of the class in the session's tab frames; null when none is open. */
        public <T extends trader.tab.TabPanel> T findTab(Class<T> kind) {
            // Asks the tab manager for a tab of the class (isInstance also accepts subclasses) and
            // casts after checking, so a mismatch gives null rather than an exception.
            trader.tab.TabPanel tab = getTabManager().findTab(kind::isInstance);
            return kind.isInstance(tab) ? kind.cast(tab) : null;
        }
    }

    private final AccountData m_accountData = new AccountData();

    /** What the session knows of the account's data: which contracts' data is kept alive and how. */
    public AccountData getAccountData() {
        return m_accountData;
    }

    public final class AccountData {
        public AccountData getKeepAlivePreferences() {
            return this;
        }

        /**
         * Asks the server for the data (values and positions) of each account; the subscription is
         * told once the requests are out: the answers fill the session's accounts as they come.
         */
        // guess: the account requests have no answer of their own to wait for
        public void subscribe(List<jalrotor.def.AccountSpec> accounts, feature.optionhedger.write.AccountSubscription subscription) {
            // Requests go out one account after another, in the list's order.
            for (jalrotor.def.AccountSpec account : accounts) {
                load(account.getAccount());
            }
            // Called once every load has been attempted, whatever each load returned.
            subscription.onComplete();
        }

        /** Whether the contract's market data was asked for with the preference. */
        public boolean isSet(Contract2 contract, jclient.record.KeepAlivePreference preference) {
            // False for a null or empty contract; otherwise the contract's details cache decides.
            return !Contract2.isEmpty(contract) && contract.getDetailsCache().has(preference);
        }
    }

    private final MarketDataClient m_marketDataClient = new MarketDataClient();

    /** The market-data requests of the session that go out paced (the calendars' content). */
    public MarketDataClient getMarketDataClient() {
        return m_marketDataClient;
    }

    /**
     * One paced request queue per session, made together with the MarketDataClient.
     */
    public static final class MarketDataClient {
        // guess: no file gives the paced requests' timeout; half a minute
        private final rallero.paced.PacedRequests m_paced = new rallero.paced.PacedRequests(30000);

        public rallero.paced.PacedRequests getPacedRequests() {
            return m_paced;
        }
    }

    /** The session's windows in the order they opened (the main window first): their layouts. */
    public Layouts getLayouts() {
        return new Layouts();
    }

    public final class Layouts {
        /** The layout of the i-th window of the session (the main window when there is no other). */
        public Layout getLayout(int index) {
            // Rebuilt on each call: the main frame first, then every displayable Frame other than
            // it in Window.getWindows() order. An index can therefore point at a different window
            // once frames open or close.
            List<Window> windows = new java.util.ArrayList<Window>();
            if (m_mainFrame != null) {
                windows.add(m_mainFrame);
            }
            for (Window window : Window.getWindows()) {
                // Dialogs and disposed frames are left out; a hidden frame that was not disposed
                // is still displayable and counts.
                if (window != m_mainFrame && window.isDisplayable() && window instanceof java.awt.Frame) {
                    windows.add(window);
                }
            }
            // An index beyond the list falls back to the main frame, so with no main frame the
            // layout's window is null. Example: with the main frame and two other frames, index 2
            // is the second other frame and index 5 is the main frame.
            return new Layout(index < windows.size() ? windows.get(index) : m_mainFrame);
        }
    }

    /**
     * A plain holder of one window, which may be null.
     */
    public static final class Layout {
        private final Window m_window;

        Layout(Window window) {
            m_window = window;
        }

        public Window getWindow() {
            return m_window;
        }
    }

    /** The market data the session's contracts asked for, by kind. */
    public MarketDataCache getMarketDataCache() {
        return new MarketDataCache();
    }

    public final class MarketDataCache {
        /** Who subscribed to the contract's data of the kind (none while that kind was never asked for). */
        public java.util.Collection<Logger> getSubscriptions(Contract contract, jccp.MarketDataType type) {
            // A contract that is not a Contract2, or an empty one, has no subscribers, and the
            // returned list is then immutable.
            if (!(contract instanceof Contract2) || Contract2.isEmpty((Contract2) contract)) {
                return java.util.Collections.emptyList();
            }
            return ((Contract2) contract).getSubscribers(type);
        }

        /** The contract's data of the kind asked again: its subscribers get it anew. */
        public java.util.Collection<Logger> request(Contract2 contract, jccp.MarketDataType type) {
            // Repeats the subscription for each existing subscriber and adds no new one, so a kind
            // that was never asked for yields nothing.
            java.util.Collection<Logger> subscribers = getSubscriptions(contract, type);
            for (Logger subscriber : subscribers) {
                contract.subscribe(subscriber);
            }
            return subscribers;
        }
    }

    /** The market data of the session (see {@link MarketDataCache#request}). */
    public MarketDataCache getMarketDataService() {
        return getMarketDataCache();
    }

    /** The windows of the session that show one thing at a time (the contract description). */
    public Windows getWindows() {
        return new Windows();
    }

    /** The same windows (see {@link #getWindows()}). */
    public Windows windows() {
        return getWindows();
    }

    /**
     * A view; getDescriptionView returns the same object, so callers reach show() through either
     * path.
     */
    public final class Windows {
        public Windows getDescriptionView() {
            return this;
        }

        /** The settings window. */
        public SettingsWindow settings() {
            return new SettingsWindow();
        }

        /** Shows the description of the row's contract in the description window. */
        public void show(RowItem row, int tabId) {
            // Null rows and rows without a contract are ignored silently; the description opens
            // under GROUP_NONE.
            if (row != null && !Contract2.isEmpty(row.getContract())) {
                getServices().descriptionWindows().show(new feature.description.ContractDescription(row.getContract()), belvalio.WindowGroup.GROUP_NONE);
            }
        }
    }

    public final class SettingsWindow {
        /** Opens the settings window (at the node shown last, else at its root). */
        public void open() {
            getConfigurationManager().openDefault();
        }
    }

    /** Where the session tells the user of what happened (a notice over the active window). */
    public Events getEvents() {
        return new Events();
    }

    /**
     * Stateless; getNotifier returns the object itself.
     */
    public static final class Events {
        public Events getNotifier() {
            return this;
        }

        public void show(String text) {
            // Posted to the event thread even when already on it, so the caller never blocks; the
            // parent window is chosen when the dialog shows.
            SwingUtilities.invokeLater(() -> javax.swing.JOptionPane.showMessageDialog(getDialogParent(), text));
        }
    }

    /** The P&L calculators of the session's positions, by account and contract. */
    public Calculators getCalculators() {
        return new Calculators();
    }

    public final class Calculators {
        /** The calculator of the account's position in the contract of the keys (conid, exchange). */
        public PnlCalculator lookup(jalrotor.def.AccountSpec account, Object primaryKey, Object secondaryKey) {
            // A primary key that is not an Integer gives conid 0, and compute then looks up the
            // size for conid 0.
            return new PnlCalculator(primaryKey instanceof Integer ? ((Integer) primaryKey).intValue() : 0);
        }
    }

    /** The day's P&L of the session's position in a contract: size x (mark or last - close) x multiplier. */
    // guess: no cost basis reaches the chart; its P&L series is the day's change of the position's value
    public final class PnlCalculator {
        private final int m_conid;

        PnlCalculator(int conid) {
            m_conid = conid;
        }

        /** Double.MAX_VALUE while the position or the prices are not known. */
        public double compute(OrderDetails prices, boolean unused, talrenex.calc.CalcMode mode) {
            // Sizes come from the last position replies (firePositions); a conid that no reply
            // mentioned gives MAX_VALUE.
            Double size = m_positionSizes.get(m_conid);
            if (size == null || prices == null) {
                return Double.MAX_VALUE;
            }
            // The mark price is used when present, else the last price; MAX_VALUE marks a missing
            // price in both.
            double price = prices.getMarkPrice() != Double.MAX_VALUE ? prices.getMarkPrice() : prices.getLast();
            if (price == Double.MAX_VALUE || prices.getClose() == Double.MAX_VALUE) {
                return Double.MAX_VALUE;
            }
            // A zero or negative multiplier counts as 1.
            double multiplier = prices.getMultiplier() > 0 ? prices.getMultiplier() : 1;
            // Example: size 200, mark 10.50, close 10.00 and multiplier 0 give 200 x 0.50 x 1 =
            // 100; size -1, mark 2.00, close 2.50 and multiplier 100 give -1 x -0.50 x 100 = 50.
            return size.doubleValue() * (price - prices.getClose()) * multiplier;
        }
    }

    /** The settings of the server connection of the session (hot backup); null before it is registered. */
    public obtator.jconnection.ConnectionConfig2 getConnectionSettings() {
        // Null until a ServerConnection is registered under that exact class.
        obtator.jconnection.ServerConnection connection = service(obtator.jconnection.ServerConnection.class);
        return connection == null ? null : connection.getSettings();
    }

    /** Contracts looked up from their definitions. */
    public Lookup getLookup() {
        return new Lookup();
    }

    public final class Lookup {
        /** The session's contract of the definition (on the primary exchange when the definition names none). */
        public Contract2 resolveContract(elrelin.ContractDefinition definition, String primaryExchange) {
            // Changes the caller's definition: a definition with no exchange code has the primary
            // exchange written into it and keeps it afterwards.
            if (definition.getExchangeCode() == null || definition.getExchangeCode().isEmpty()) {
                definition.setExchangeCode(primaryExchange);
            }
            return getContractCache().toContract(definition);
        }
    }

    /** The legs of combos resolved by conid and exchange. */
    public ComboService getComboService() {
        return new ComboService();
    }

    public final class ComboService {
        public void resolveComboExchanges(jfix.ArConidExchangePair pairs, elrelin.batch.BatchCallback callback) {
            // The cache's list becomes an array for the callback, which runs when the cache
            // resolves the pairs.
            getContractCache().resolve(pairs, contracts -> callback.onResults(contracts.toArray(new Contract2[contracts.size()])));
        }
    }

    /** The exchanges a combo trades on. */
    public BagService getBagService() {
        return new BagService();
    }

    public final class BagService {
        /** Asks the server for the combo's definitions on its exchanges; the callback gets them as the bag's exchanges. */
        public void selectBag(int conid, String exchange, String requester, ResponseCallback callback) {
            // The lookup carries the conid, and the answer's choices are wrapped as a BagResult.
            jfix.LookupRequest request = new jfix.LookupRequest();
            request.setConId(conid);
            getContractCache().send(request, choices -> callback.process(new elrelin.BagResult(choices)));
        }
    }

    private final ListenerRegistry m_listenerRegistry = new ListenerRegistry();

    /** Where the features register to hear each logon of the session (see {@link #addConnectionListener}). */
    public ListenerRegistry getListenerRegistry() {
        return m_listenerRegistry;
    }

    /**
     * A thin alias over the connection listeners: register and unregister are
     * addConnectionListener and removeConnectionListener.
     */
    public final class ListenerRegistry {
        public void register(Callback<?> listener) {
            addConnectionListener(listener);
        }

        public void unregister(Callback<?> listener) {
            removeConnectionListener(listener);
        }
    }

    /**
     * Takes effect at once for isOrderEntryEnabled and UiFilter, which read the field each time.
     */
    public void setMode(ApplicationMode mode) {
        m_mode = mode;
    }

    /**
     * Sets the account fields in one pass: the selected account starts equal to the default, a
     * fresh AccountSpec for the default becomes current and joins the known set, and the advisor
     * controller gets the account number.
     */
    public void setAccounts(String accountNumber, String defaultAccount) {
        m_accountNumber = accountNumber;
        m_defaultAccount = defaultAccount;
        m_selectedAccount = defaultAccount;
        m_accountSpec = new jalrotor.def.AccountSpec(defaultAccount);
        m_accountSession.setCurrentAccount(m_accountSpec);
        // The set drops a spec equal to one it already holds, so calling setAccounts again with
        // the same default adds no duplicate.
        m_accountSpecs.add(m_accountSpec);
        m_faController.setAccounts(accountNumber);
        // the server's account list, read as jfix.FamilyAccounts reads it: each account's configuration is kept (its models, alias)
        new jfix.FamilyAccounts(accountNumber, null, null, null, null, null, null, null, null, null, null, null, null, null, null).getAccounts().values().forEach(this::addAccountConfig);
    }

    /**
     * Marks the application started and hands the start result (a jfix.Result, or null) to the
     * start listeners. The listeners are held as callbacks of Object, so this class needs no fix
     * types; each listener gets the result it was registered for.
     */
    public void started(Object result) {
        // the application's feature tabs and window factories, made once the main window is up;
        // a feature that fails to start is logged and leaves the others (and the session) running
        if (m_factories == null) {
            // Components are built once. If the constructor throws, m_factories stays null and the
            // next started() tries again; if start() throws, the assigned object stays and is not
            // started again.
            try {
                m_factories = new trader.common.factory.ApplicationFactory(this);
                m_factories.start();
            } catch (RuntimeException | LinkageError e) {
                // LinkageError is caught too, so a class missing from one feature leaves the
                // session starting.
                obtator.jutils.AppLogger.error("Cannot make the application's components", e);
            }
        }
        // Set before the listeners run, so they, and anything they call, see isReady() true.
        s_ready = true;
        for (Callback<Object> listener : m_startListeners) {
            listener.onComplete(result);
        }
        // Runs after the start listeners; from here on, register(ReadyListener) calls a new
        // listener at once instead of queuing it.
        fireReady();
    }

    /**
     * The instance stays in s_instance; isReady, isActive and isConnected turn false, and isClosed
     * turns true.
     */
    public void close() {
        m_closing = true;
        s_ready = false;
    }

    public boolean isClosing() {
        return m_closing;
    }

    /**
     * close() sets both conditions at once, but a started() after close makes this false again.
     */
    public boolean isClosed() {
        return m_closing && !s_ready;
    }

    /**
     * The unchecked cast lets a Callback of any type parameter be held as Callback<Object>;
     * started() hands each of them the same result object.
     */
    @SuppressWarnings("unchecked")
    public void addStartListener(Callback<?> listener) {
        m_startListeners.add((Callback<Object>) listener);
    }

    public void removeStartListener(Callback<?> listener) {
        m_startListeners.remove(listener);
    }

    /** One more load is running; the number of loads running now. */
    public int beginLoading() {
        // Returns the count after the increment: the first of two overlapping loads gets 1, the
        // second 2.
        return ++m_loading;
    }

    /**
     * No floor at zero; isBusy treats any count of zero or less as idle.
     */
    public void endLoading() {
        m_loading--;
    }

    public boolean isBusy() {
        return m_loading > 0;
    }

    /** Redraws every window of the application. */
    public void refresh() {
        // Runs at once on the event thread or is posted there; visible Frames repaint, and dialogs
        // are not touched.
        invokeOnClientThread(() -> {
            for (java.awt.Frame frame : java.awt.Frame.getFrames()) {
                if (frame.isVisible()) {
                    frame.repaint();
                }
            }
        });
    }

    // ---- services registered by the parts

    public <T> void register(Class<T> type, T service) {
        // Replaces any earlier service of the same class. When the service is the trading
        // Connection, it is also wired up: lookup answers go to the contract cache, the cache
        // re-asks its waiting lookups at each logon, and position reports and acks go to
        // onPositionReport and onPositionsAck.
        m_services.put(type, service);
        // the server's contract lookup answers fill the session's contract cache
        if (service instanceof jconnection.Connection) {
            ((jconnection.Connection) service).addMessageListener(jfix.FixMessage.USER_MESSAGE + jfix.LookupRequest.KIND, m_contractCache::onLookupAnswer);
            ((jconnection.Connection) service).addLogonTask(m_contractCache::askWaiting); // and those asked while it was down are asked once it is logged on
            // the position replies (the reports, then the ack that ends a request's batch) are the session's positions
            ((jconnection.Connection) service).addMessageListener(jalrotor.AccountMessages.POSITION_REPORT, this::onPositionReport);
            ((jconnection.Connection) service).addMessageListener(jalrotor.AccountMessages.POSITIONS_ACK, this::onPositionsAck);
        }
    }

    private <T> T service(Class<T> type) {
        // Null when nothing is registered under the class; the cast cannot fail because register
        // ties each value to its own class key.
        return type.cast(m_services.get(type));
    }

    /**
     * permissions(), access(), getAccountInfo(), getAccountPermissions() and getAccountRights()
     * all return this same object.
     */
    public Permissions getPermissions() {
        return m_permissions;
    }

    /** The managers of the session by name. */
    public Managers getManagers() {
        return m_managers;
    }

    public Permissions permissions() {
        return getPermissions();
    }

    /** What the user may do in this session (the developer simulations ask isPrivateModeAllowed()). */
    public Permissions access() {
        return getPermissions();
    }

    /** What the logged-in account may do (allowsOrders, ...): the session's permissions. */
    public Permissions getAccountInfo() {
        return getPermissions();
    }

    /** What the logged-in account may do (allowsTradingAction, ...): the session's permissions. */
    public Permissions getAccountPermissions() {
        return getPermissions();
    }

    public Permissions getAccountRights() {
        return getPermissions();
    }

    /** The session's alert service, which the windows that show alerts listen to. */
    public AlertService getAlertService() {
        return m_alertService;
    }

    public Features getFeatures() {
        return m_features;
    }

    public Features features() {
        return getFeatures();
    }

    /** The features the server switched on for the session (spread tape, chart tape, ...). */
    public Features getFixFeatures() {
        return m_features;
    }

    /** Whether the feature (a selector: a menu item, page, icon) is on for the session. */
    public boolean isFeatureEnabled(feature.selector.Selector feature) {
        // isEnabled, isFeatureAllowed and isShown all come back here.
        return m_features.isEnabled(feature);
    }

    public boolean isEnabled(feature.selector.Selector feature) {
        return isFeatureEnabled(feature);
    }

    public boolean isFeatureAllowed(feature.selector.Selector feature) {
        return isFeatureEnabled(feature);
    }

    /** Whether the item is shown: its feature is on. */
    public boolean isShown(feature.selector.Selector item) {
        return isFeatureEnabled(item);
    }

    /** The user's order presets (belvalio.Settings keeps them). */
    public belvalio.OrderDefaultSet getOrderDefaults() {
        // Needs a session; without one getSettings() is null.
        return getSettings().getOrderDefaults();
    }

    public obtator.iserver.ServerConfig getServerConfig() {
        return obtator.iserver.ServerConfig.getInstance();
    }

    public trader.common.tag.Labels getLabels() {
        // This getter and the next three return null until the launcher registers the service.
        return service(trader.common.tag.Labels.class);
    }

    public trader.option.logic.OptionLogicSettings getOptionLogicSettings() {
        return service(trader.option.logic.OptionLogicSettings.class);
    }

    public jtable.basic.TableRegistry tableRegistry() {
        return service(jtable.basic.TableRegistry.class);
    }

    public AccountFilter accountFilter() {
        return service(AccountFilter.class);
    }

    /** The routing strategies the server offers for new stock and option orders. */
    public RoutingStrategies getRoutingStrategies() {
        return m_routingStrategies;
    }

    /** The market rules the server sent for the session, by id. */
    public MarketRules getMarketRules() {
        return m_marketRules;
    }

    /** The core factory of the session, made by the launcher. */
    public trader.common.factory.CoreFactory getCoreFactory() {
        return service(trader.common.factory.CoreFactory.class);
    }

    public trader.tab.TabModel getTabModel() {
        return service(trader.tab.TabModel.class);
    }

    public trader.tab.TabModel mainTab() {
        return getTabModel();
    }

    /** The application's frame: the main window. */
    public MainFrame getFrame() {
        return m_mainFrame;
    }

    /** The component at the root of the application's keyboard focus: the main window. */
    public java.awt.Component getFocusRoot() {
        return m_mainFrame;
    }

    /** The font of the tables: the application's default font. */
    public Font getTableFont() {
        return getDefaultFont();
    }

    /** Whether a modal dialog of the application is showing. */
    public boolean isDialogOpen() {
        // Scans every window the application created, so a modal dialog of any owner counts.
        for (Window window : Window.getWindows()) {
            if (window instanceof java.awt.Dialog && window.isShowing() && ((java.awt.Dialog) window).isModal()) {
                return true;
            }
        }
        return false;
    }

    public Font getDefaultFont() {
        // Without a main frame, a new 12-point plain Dialog font is made on each call.
        return m_mainFrame != null ? m_mainFrame.getFont() : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    // ---- the user and the session's services

    /** The logged-in user and their preferences. */
    public User user() {
        return m_user;
    }

    /** The session's services (descriptions' layout, amounts). */
    public Services services() {
        return m_sessionServices;
    }

    public Services getServices() {
        return m_sessionServices;
    }

    /** The logged-in user: name and the display preferences of the session's settings. */
    public final class User {
        /**
         * Part of an inner view of the outer session; the name and preferences are read live.
         */
        public String getName() {
            return m_userName;
        }

        public belvalio.DisplayPrefs preferences() {
            return getSettings().displayPrefs();
        }
    }

    /** The services the descriptions and windows reach through {@link #services()}. */
    public final class Services {
        private final AmountService m_amounts = new AmountService();
        private torlerel.IndexCapabilityManager m_indexCapabilities;
        private feature.description.DescriptionFactory m_descriptions;
        /**
         * One execution manager per session; the position service and the option order model both
         * listen to it.
         */
        private final talrenex.ExecutionManager m_executions = new talrenex.ExecutionManager();
        private final feature.rss.NewsCache m_newsCache = new feature.rss.NewsCache();
        private final IndicativeData m_indicativeData = new IndicativeData();

        /** Which contracts have indicative prices, and whether they are there. */
        public IndicativeData getIndicativeData() {
            return m_indicativeData;
        }

        /** The session's cache of news articles and top-news documents. */
        public feature.rss.NewsCache newsCache() {
            return m_newsCache;
        }

        /** The layout preferences of descriptions (compact or not): the user's display preferences. */
        public belvalio.DisplayPrefs layout() {
            return getSettings().displayPrefs();
        }

        public AmountService amountService() {
            return m_amounts;
        }

        /** The session's executions: the execution feed hands each one here and the windows listen. */
        public talrenex.ExecutionManager getExecutionManager() {
            return m_executions;
        }

        /** The contract description window (made on first use). */
        public synchronized feature.description.DescriptionFactory descriptionWindows() {
            // Synchronized on the Services object, so concurrent first calls share one factory.
            if (m_descriptions == null) {
                m_descriptions = new feature.description.DescriptionFactory(ClientApp.this);
            }
            return m_descriptions;
        }

        /** The news feeds' service (see {@link FeatureManager#getRssService()}). */
        public feature.rss.RssService rssService() {
            return getFeatureManager().getRssService();
        }

        /** The features the server switched on for the session. */
        public Features getFeatures() {
            return m_features;
        }

        /** The user's news settings (whether news is shown at all). */
        public belvalio.NewsSettings getConfig() {
            return getSettings().getNewsSettings();
        }

        /** The session's news: its results and sources. */
        public NewsManager getRegistry() {
            return getNewsManager();
        }

        /** The user's settings. */
        public belvalio.Settings getUserSettings() {
            return getSettings();
        }

        /** What the server said each index supports (its capability flags), by conid. */
        public synchronized torlerel.IndexCapabilityManager getIndexCapabilityManager() {
            if (m_indexCapabilities == null) {
                m_indexCapabilities = new torlerel.IndexCapabilityManager();
            }
            return m_indexCapabilities;
        }

        private final lannovio.PageLinks m_pageLinks = new lannovio.PageLinks();

        /** The links of the book windows to the pages of the session. */
        public lannovio.PageLinks getPageLinks() {
            return m_pageLinks;
        }

        /** Loads the contract's details, then calls back with the contract. */
        public Services getContractDetailsLoader() {
            return this;
        }

        public void load(Contract2 contract, trader.common.data.ContractUpdateCallback callback) {
            // The callback is handed to requestDetails and gets the contract when the details call
            // back.
            contract.requestDetails(callback::onContractLoaded);
        }

        /** Whether a farm of the type is connected. */
        public boolean isActive(jconnection.service.ServiceType type) {
            // True when any engine of the type reports itself connected; with no engines the
            // answer is false.
            for (rallero.HmdsEngine engine : engines(type)) {
                if (engine.isConnected()) {
                    return true;
                }
            }
            return false;
        }

        private final NewsContracts m_newsContracts = new NewsContracts();

        private final feature.company.fundamentals.FundamentalsService m_fundamentals = new feature.company.fundamentals.FundamentalsService();

        /** The fundamentals reports of the session (the reply handler calls setReport). */
        public feature.company.fundamentals.FundamentalsService fundamentals() {
            return m_fundamentals;
        }

        /** Shows street calendars in windows. */
        public Services getCalendarMgr() {
            return this;
        }

        /** Shows the calendar content as a new tab of the window. */
        public void show(trader.tab.TabModel window, feature.calendars.StreetCalendarContent content) {
            // Adds a new calendar tab on each call, so showing the same content twice gives two
            // tabs.
            window.addTab(new feature.calendars.CalendarTab(content));
        }

        /** The contracts each news source covers (the research news filters read them). */
        public NewsContracts newsContracts() {
            return m_newsContracts;
        }

        private solleza.headtime.HeadTimestampService m_headTimestamps;

        /** The session's head timestamp requests of charts (made on first use). */
        public synchronized solleza.headtime.HeadTimestampService getHeadTimestampService() {
            // Created on the first call and kept; synchronized on Services.
            if (m_headTimestamps == null) {
                m_headTimestamps = new solleza.headtime.HeadTimestampService();
            }
            return m_headTimestamps;
        }

        /** The account's news sources and subscribed services (see {@link #newsSources()}). */
        public feature.rss.newswire.NewsSource getSubscriptions() {
            return newsSources();
        }

        /** The news sources the server listed for the session. */
        public feature.rss.newswire.NewsSource newsSources() {
            return m_newsManager.getSources();
        }
    }

    /**
     * The amount (position value) of each contract, by conid, as the portfolio reports it
     * (setAmount); a request for an amount not known yet waits for it.
     */
    // guess: no request for an amount is in the protocol; the portfolio's position updates are to call setAmount
    public static final class AmountService {
        /**
         * Amounts by conid; an entry stays until the next setAmount for that conid replaces it.
         */
        private final Map<Integer, Double> m_amounts = new java.util.concurrent.ConcurrentHashMap<Integer, Double>();
        /**
         * Callbacks waiting for a conid whose amount is not known yet; a conid's list is cleared
         * when its amount arrives.
         */
        private final Map<Integer, List<Callback<Double>>> m_waiting = new java.util.concurrent.ConcurrentHashMap<Integer, List<Callback<Double>>>();

        /** The amount of the contract, or Double.MAX_VALUE while not known: the callback gets it once it comes. */
        public double requestAmount(ContractRef contract, Callback<Double> callback) {
            // A known amount is returned and the callback is not called. An unknown one returns
            // MAX_VALUE and queues the callback. Example: the first request for conid 7 gives
            // MAX_VALUE; after setAmount(7, 1500) the callback gets 1500, and a new request
            // returns 1500 directly.
            Double amount = m_amounts.get(contract.getConid());
            if (amount != null) {
                return amount.doubleValue();
            }
            // Each unknown request queues its callback again, so the same callback passed twice is
            // called twice.
            m_waiting.computeIfAbsent(contract.getConid(), k -> new CopyOnWriteArrayList<Callback<Double>>()).add(callback);
            return Double.MAX_VALUE;
        }

        public void setAmount(int conid, double amount) {
            // Stored before the waiters are taken, so a request arriving in between sees the
            // amount instead of queuing behind a list that is already removed.
            m_amounts.put(conid, amount);
            // Removal hands each waiter over exactly once; they run on the thread that called
            // setAmount.
            List<Callback<Double>> waiting = m_waiting.remove(conid);
            if (waiting != null) {
                for (Callback<Double> callback : waiting) {
                    callback.onComplete(amount);
                }
            }
        }
    }

    /** The session's connection to the trading server (registered at the session start). */
    public jconnection.Connection getConnection() {
        // Null until the launcher registers the trading connection; the sending methods check for
        // that.
        return service(jconnection.Connection.class);
    }

    /** The account the session trades for (the selected account), with the flags the server gave it. */
    public jalrotor.def.AccountSpec getAccountSpec() {
        return m_accountSpec;
    }

    /** The exchanges the server listed for the session. */
    public ExchangeList getExchanges() {
        return m_exchanges;
    }

    public ExchangeList getExchangeRegistry() {
        return m_exchanges;
    }

    /** The sessions of the logged-in user: the order session. */
    public SessionManager getSessionManager() {
        return m_sessionManager;
    }

    /** The ticks of the session: its settings tell which contracts' data the chart updates keep alive. */
    public TickManager getTickManager() {
        return new TickManager();
    }

    /**
     * A stateless view that hands out the keep-alive test.
     */
    public final class TickManager {
        // guess: only data asked for as it is now (AS_IS) is kept alive
        public torlerel.TickSettings getSettings() {
            return (contract, preference) -> preference == jclient.record.KeepAlivePreference.AS_IS;
        }
    }

    /** The charts of the session: the updaters' gap fills are the historical-data router's. */
    public ChartRegistry getChartRegistry() {
        return new ChartRegistry();
    }

    /**
     * Stateless; getUpdaterRegistry returns the object itself.
     */
    public final class ChartRegistry {
        public ChartRegistry getUpdaterRegistry() {
            return this;
        }

        public solleza.update.GapFillManager getGapFill() {
            // Reaches into the historical-data router, which getHmdsRouter creates if needed.
            return getHmdsRouter().getUpdates();
        }
    }

    /** The dividends of the contracts the session loaded (the dividend columns read it). */
    public feature.dividends.DividendCache getDividendCache() {
        // A process-wide singleton, not one per session.
        return feature.dividends.DividendCache.INSTANCE;
    }

    public feature.dividends.DividendCache dividends() {
        return getDividendCache();
    }

    /** The modules of the session (the indicative contract resolver of the depth exchange selector). */
    public Modules getModules() {
        return new Modules();
    }

    public final class Modules {
        public cybezo.histogram.IndicativeContractResolver getIndicativeResolver() {
            return getIndicativeContractResolver();
        }
    }

    /**
     * These request managers share the session's contract cache, so contracts that one of them
     * loads are seen by the others.
     */
    private final RequestManager m_requestManager = new RequestManager(m_contractCache);

    /** The contract requests of the combo windows (combos by key, contract details). */
    public RequestManager getRequestManager() {
        return m_requestManager;
    }

    private final ContractQueryManager m_contractQueries = new ContractQueryManager(m_contractCache);

    /** The session's contract queries by key (the FX trader's contracts). */
    public ContractQueryManager getContractQueryManager() {
        return m_contractQueries;
    }

    private final SlotSubscriptionService m_subscriptionService = new SlotSubscriptionService();

    /** The market-data subscriptions of the page slots (their handler). */
    public SlotSubscriptionService getSubscriptionService() {
        return m_subscriptionService;
    }

    private Extensions m_extensions;

    /** The optional modules of the application, made by name (the price history window factory). */
    public synchronized Extensions getExtensions() {
        // Synchronized lazy creation; the price history factory is registered by class name once,
        // when the registry is made.
        if (m_extensions == null) {
            m_extensions = new Extensions(this);
            m_extensions.register("PriceHistoryWindowFactory", "feature.pricehistory.PriceHistoryWindowFactory");
        }
        return m_extensions;
    }

    /** The trading hours of the contracts, as the descriptions show them. */
    public feature.lh.PriceEntries priceEntries() {
        return m_priceEntries;
    }

    /** The contracts of the session by conid. */
    public ContractCache getContractCache() {
        return m_contractCache;
    }

    /** The orders of the session: submit, cancel, transmit. */
    public trader.order.OrderManager getOrderManager() {
        return m_orderManager;
    }

    public trader.order.OrderManager orderManager() {
        return m_orderManager;
    }

    private trader.common.factory.ApplicationComponents m_factories;

    /** The feature tabs and window factories of the application, once they are made. */
    public trader.common.factory.ApplicationComponents getFactories() {
        return m_factories;
    }

    /** The order entry of the main window, on the session's order manager. */
    public trader.order.OrderEntry getOrderEntry() {
        return m_orderEntry;
    }

    /** The advisor's accounts, groups and allocation profiles. */
    public jfa.FAController getFAController() {
        return m_faController;
    }

    public jfa.FAController getFaController() {
        return m_faController;
    }

    /** The orders the windows show, by order id. */
    public OrderBook getOrderBook() {
        return m_orderBook;
    }

    /** The blotter: the session's order book. */
    public OrderBook getBlotter() {
        return m_orderBook;
    }

    /** Where orders are changed: the session's order manager. */
    public trader.order.OrderManager getOrderControl() {
        return m_orderManager;
    }

    /** The pages (ticker tables) of the session. */
    public jclient.page.PageManager getPageManager() {
        return m_pageManager;
    }

    public jclient.page.PageManager pageManager() {
        return m_pageManager;
    }

    /** The page of the active window of pages (the main window's while no other one is active); null while it shows none. */
    public PageTableModel getPageModel() {
        // A TradingWindow that is active and showing supplies the page; otherwise the main tab
        // model is tried. A main tab model that is not a TradingWindow, or none registered, gives
        // null.
        trader.tab.TabModel tab = getActiveWindow() instanceof TradingWindow && getActiveWindow().isShowing() ? (TradingWindow) getActiveWindow() : getTabModel();
        return tab instanceof TradingWindow ? ((TradingWindow) tab).getPage() : null;
    }

    /** The open order tickets by order id. */
    public OrderTickets getOrderTickets() {
        return m_orderTickets;
    }

    /** The connections to the farms (registered at the session start with the trading connection). */
    public synchronized jconnection.ConnectionManager getConnectionManager() {
        // Synchronized, so racing first calls register one manager; a manager the launcher
        // registered earlier is returned as it is.
        jconnection.ConnectionManager manager = service(jconnection.ConnectionManager.class);
        if (manager == null) {
            // the session's one connection manager, made on first use when the start registered none
            manager = new jconnection.ConnectionManager(null);
            // Registering makes later calls, and service(), return this same manager.
            register(jconnection.ConnectionManager.class, manager);
        }
        return manager;
    }

    /** The contracts the market-data feeds serve, by feed index. */
    public FeedRegistry getFeeds() {
        return m_feeds;
    }

    /** The scanner windows' templates, records and services (made on first use). */
    public synchronized scanner.sidecar.SidecarManager getSidecarManager() {
        // Created on the first call; getScannerManager, getScannerServices, getSidecarServices and
        // sidecar() return it too.
        if (m_sidecarManager == null) {
            m_sidecarManager = new scanner.sidecar.SidecarManager();
        }
        return m_sidecarManager;
    }

    /** The configuration window's manager (see {@link #getConfigurationManager()}). */
    public feature.configure.ConfigurationManager getConfigManager() {
        return getConfigurationManager();
    }

    /** The scanner's templates, server state and services: the session's sidecar scanner manager. */
    public scanner.sidecar.SidecarManager getScannerManager() {
        return getSidecarManager();
    }

    public scanner.sidecar.SidecarManager getScannerServices() {
        return getSidecarManager();
    }

    public scanner.sidecar.SidecarManager getSidecarServices() {
        return getSidecarManager();
    }

    public scanner.sidecar.SidecarManager sidecar() {
        return getSidecarManager();
    }

    /** The handlers of the server's scanner parameters, by name, with the parameters that came last. */
    public ScannerHandlers getScannerHandlers() {
        return m_scannerHandlers;
    }

    /** Where the scanner parameters are read from: the ones the server sent last. */
    public ScannerHandlers scanParameterSource() {
        return m_scannerHandlers;
    }

    /**
     * The scanner parameters the server sent (the handler of the server's answer calls
     * setResponse) and the handlers told of them.
     */
    // guess: the scanner parameter request is sent by the scanner connection; its answer comes in through setResponse
    public static final class ScannerHandlers {
        /**
         * Handlers by name; putting a name again replaces its handler.
         */
        private final Map<String, scanner.ScannerHandler> m_handlers = new java.util.concurrent.ConcurrentHashMap<String, scanner.ScannerHandler>();
        /**
         * Volatile: setResponse and reset may run on a connection thread while windows read the
         * value.
         */
        private volatile scanner.ScanParameterResponse m_response;

        public void put(String name, scanner.ScannerHandler handler) {
            m_handlers.put(name, handler);
        }

        public void remove(String name) {
            m_handlers.remove(name);
        }

        /** The parameters the server sent; null while none came. */
        public scanner.ScanParameterResponse getResponse(rallero.DisconnectListener listener) {
            return m_response;
        }

        /** Hands the parameters that came to every handler (nothing while none came: setResponse hands them on). */
        public void dispatch(rallero.DisconnectListener listener) {
            // Reads the volatile once, so a reset during the loop still leaves every handler with
            // the same response.
            scanner.ScanParameterResponse response = m_response;
            if (response != null) {
                // The iteration order over the concurrent map is not defined, so handlers cannot
                // rely on who is told first.
                for (scanner.ScannerHandler handler : m_handlers.values()) {
                    handler.onScanParameterResponse(response);
                }
            }
        }

        /** The server's parameters came: kept and handed to every handler. */
        public void setResponse(scanner.ScanParameterResponse response) {
            // Stored before the dispatch, so a handler that calls getResponse sees the new value.
            m_response = response;
            dispatch(null);
        }

        /** The parameters are dropped (e.g. the scanner connection went away). */
        public void reset() {
            // Cleared first; then every handler is told, even when no response had arrived.
            m_response = null;
            for (scanner.ScannerHandler handler : m_handlers.values()) {
                handler.onScanParameterResponseReset();
            }
        }
    }

    /** The scanner parameters of the session, as the developer simulations drive them. */
    public ScannerControl scanner() {
        return m_scannerControl;
    }

    /**
     * Drives the parameter handlers from XML text instead of a server answer.
     */
    public final class ScannerControl {
        /** The parameters in the scanner parameter XML, taken as if the server had sent them; false when the XML cannot be read. */
        public boolean sendXml(String xml) {
            Object response = jxmlable.XmlParser.parse(xml, new scanner.ScanParameterResponse());
            // A null parse result means unreadable XML: the handlers hear nothing and the old
            // parameters stay.
            if (response == null) {
                return false;
            }
            m_scannerHandlers.setResponse((scanner.ScanParameterResponse) response);
            return true;
        }

        /** Drops the parameters: the scanner windows are told. */
        public void resetParams() {
            m_scannerHandlers.reset();
        }

        /** Hands the parameters that came to the handlers again. */
        // guess: no scanner parameter request is in the protocol yet; the last answer is handed out again
        public void requestParams() {
            m_scannerHandlers.dispatch(null);
        }
    }

    /** The trading selection of the session: the contract chosen for trading in each window group. */
    public TradingManager getTradingManager() {
        return m_tradingManager;
    }

    public static final class TradingManager {
        /**
         * One contract per selection group. ConcurrentHashMap rejects null keys and values, so
         * selectFor needs both a group and a contract, and getSelected needs a group.
         */
        private final Map<pelbetec.selection.SelectionGroup, Contract2> m_selected = new java.util.concurrent.ConcurrentHashMap<pelbetec.selection.SelectionGroup, Contract2>();

        public TradingManager getSelectionService() {
            return this;
        }

        /** Chooses the contract for trading in the group's windows. */
        public void selectFor(Contract2 contract, pelbetec.selection.SelectionGroup group) {
            m_selected.put(group, contract);
        }

        /** The contract chosen in the group; null when none is. */
        public Contract2 getSelected(pelbetec.selection.SelectionGroup group) {
            return m_selected.get(group);
        }

        public void clearSelection() {
            // Clears the choice of every group at once.
            m_selected.clear();
        }
    }

    /** The configuration window and its settings tree (made on first use). */
    public synchronized feature.configure.ConfigurationManager getConfigurationManager() {
        // Created on the first call, synchronized; getConfigManager and the configuration views
        // all come through here.
        if (m_configurationManager == null) {
            m_configurationManager = new feature.configure.ConfigurationManager();
        }
        return m_configurationManager;
    }

    /** The saved configurations (bounds, groups, contents) of the session's windows: kept with the user's settings once they are read. */
    public belvalio.WindowsSettings getWindowsSettings() {
        belvalio.Settings settings = getSettings();
        // With no session, the WindowsSettings held by this object is returned.
        return settings != null ? settings.getWindowsSettings() : m_windowsSettings;
    }

    /** What the session's new frames are made with: the window settings, owned by no other window. */
    public WindowContext getWindowContext() {
        // The prebuilt context is reused only while it wraps the current settings object; once a
        // session brings other settings, each call builds a new context.
        return m_windowContext.getWindowsSettings() == getWindowsSettings() ? m_windowContext : new WindowContext(getWindowsSettings(), null);
    }

    private final LayoutEditor m_layoutEditor = new LayoutEditor();

    /** Opens a table's column layout in the settings window. */
    public LayoutEditor getLayoutEditor() {
        return m_layoutEditor;
    }

    /** Starts the portfolio analytics (the risk analysis of the session's portfolio). */
    public void onPortfolioAnalysis() {
        // Initialises the analysis controller even when the components are not built yet; in that
        // case the display step is skipped.
        app.risk.PortfolioAnalysisController.getInstance().initialize();
        // the analytics workspace window shows the analysis once it is ready
        if (getFactories() != null) getFactories().getMessageBus().show(null);
    }

    /** The context the session's contract lookups are made in (the window context of new frames). */
    public WindowContext getLookupContext() {
        return getWindowContext();
    }

    /** The configuration of the account (by its key), or null when the server sent none. */
    public jfix.AccountConfig getAccountConfig(String account) {
        // Keyed by the config's name, as addAccountConfig stored it; null for an unknown code.
        return m_accountConfigs.get(account);
    }

    /** The contracts of the session by conid (the same cache as {@link #getContractCache()}). */
    public ContractCache getContracts() {
        return m_contractCache;
    }

    public ContractFactory getContractFactory() {
        return contractFactory;
    }

    /** Asks the server for combos and their legs (made on first use). */
    public synchronized jalrorio.data.ComboDataLoader getComboResolver() {
        if (m_comboResolver == null) {
            // Created on the first call with this session; synchronized.
            m_comboResolver = new jalrorio.data.ComboDataLoader(this);
        }
        return m_comboResolver;
    }

    /** The combo templates the session loaded, and the conid each combo was requested with. */
    public jalrorio.data.ComboDataStore getComboDataStore() {
        return m_comboDataStore;
    }

    /** The main tab's page, whose selected row the developer simulations act on. */
    public PageTableModel grid() {
        return getPageModel();
    }

    /** The contracts the session knows (see {@link ContractCache#contracts()}). */
    public ContractCache model() {
        return m_contractCache;
    }

    /** Resolves conid and exchange pairs to the session's contracts. */
    public ContractCache contractResolver() {
        return m_contractCache;
    }

    /** Formats the prices of the contract for display. */
    public belvalio.IPriceFormatter getPriceFormatter(Contract2 contract) {
        // A new formatter per call, bound to the contract.
        return new ContractPriceFormatter(contract);
    }

    /** The account the session trades for (its base currency). */
    public AccountSettings getAccount() {
        return m_accountSettings;
    }

    /** The settings of the account the session trades for: its base currency. */
    public AccountSettings getAccountSettings() {
        return m_accountSettings;
    }

    /** The tab frames of the session and their tabs (made on first use). */
    public synchronized trader.tab.TabManager getTabManager() {
        if (m_tabManager == null) {
            // Created on the first call; synchronized.
            m_tabManager = new trader.tab.TabManager();
        }
        return m_tabManager;
    }

    /** The portfolio the risk windows show: the one selected in the portfolio store. */
    public app.risk.Portfolio getCurrentPortfolio() {
        return app.risk.PortfolioStore.getInstance().getCurrentPortfolio();
    }

    /** The contracts of bulk requests: the session's contract cache. */
    public ContractCache getBulk() {
        return m_contractCache;
    }

    /** The session's windows: tab frames, window groups, activation. */
    public WindowManager getWindowManager() {
        return m_windowManager;
    }

    /** The account the session's windows show (see {@link #getAccountSpec()}). */
    public jalrotor.def.AccountSpec currentAccountSpec() {
        return m_accountSpec;
    }

    /** The session's contracts: by conid, and made from the server's definitions. */
    public ContractCache contracts() {
        return m_contractCache;
    }

    /** The trading part of the session: the main window's hotkeys and the restricted users (made on first use). */
    // guess: one hotkey manager for the session's main window
    public synchronized TradingSession getTradingSession() {
        if (m_tradingSession == null) {
            // The hotkey manager starts from the session's hotkey settings at the first call; if
            // no session exists yet, null settings are passed on.
            pelbetec.MainWinHotkeyMgr hotkeys = new pelbetec.MainWinHotkeyMgr();
            hotkeys.init(getHotkeySettings()); // its default keys, until the user's hotkey settings give others
            // Kept for the whole session; later calls return the same TradingSession and hotkeys.
            m_tradingSession = new TradingSession(hotkeys);
        }
        return m_tradingSession;
    }

    /** Loads the session's contracts by conid (see {@link ContractCache#requestContract(int, jfix.SecType, trader.common.data.ContractListener)}). */
    public ContractCache getContractLoader() {
        return m_contractCache;
    }

    /** The accounts of the session by code: their configurations as the server sent them. */
    /** The accounts the server sent (see {@link #accounts()}). */
    public Accounts getAccounts() {
        return accounts();
    }

    public Accounts accounts() {
        return m_accounts;
    }

    /**
     * A view over the configs map that holds nothing of its own.
     */
    public final class Accounts {
        public jfix.AccountConfig getAccountData(String account) {
            return getAccountConfig(account);
        }

        /** The codes of the accounts the server sent, in order. */
        public List<String> getAccountCodes() {
            // A fresh list on each call, sorted in natural string order: codes "B2", "A1" and "a0"
            // come back as A1, B2, a0, upper case before lower.
            List<String> codes = new java.util.ArrayList<String>(m_accountConfigs.keySet());
            java.util.Collections.sort(codes);
            return codes;
        }

        /** The number of accounts the server sent. */
        public int count() {
            // Counts the configs received, not the AccountSpecs the session has used.
            return m_accountConfigs.size();
        }

        /** The account of the code as the server sent it; null when it sent none of that code. */
        public jfix.AccountConfig find(String account) {
            return getAccountConfig(account);
        }

        /** Asks the server for the account's lines again (see {@link AccountManager#refresh()}). */
        public void reload() {
            // Delegates to AccountManager.refresh, which sends to the account number or, without
            // one, to the user name.
            getAccountManager().refresh();
        }

        /** Whether the user manages accounts of others (an advisor). */
        public boolean hasManagedAccounts() {
            // Read from the logon flag "advisor", not from the configs held.
            return isAdvisorAccount();
        }
    }

    /** The advisor's account groups (from the advisor's groups and profiles). */
    public Groups groups() {
        return m_groups;
    }

    public final class Groups {
        public boolean contains(String account) {
            // The same test as isGroup.
            return isGroup(account);
        }

        /** The advisor's group of the name; null when there is none. */
        public jfa.groups.Group find(String name) {
            // A null name gives null without asking the controller.
            return name == null ? null : m_faController.getFAData().getGroup(name);
        }

        public boolean isGroup(String account) {
            return account != null && m_faController.getFAData().getGroup(account) != null;
        }

        /** The accounts of the group; null when the name is no group. */
        public jfa.groups.ListOfAccts getGroup(String group) {
            jfa.groups.Group found = group == null ? null : m_faController.getFAData().getGroup(group);
            // Null both for an unknown name and for a group whose accounts the controller returns
            // as null.
            return found == null ? null : found.getAccounts();
        }
    }

    /** Resolves the indicative (underlying) contracts that option histories are drawn from (made on first use). */
    public synchronized cybezo.histogram.IndicativeContractResolver getIndicativeContractResolver() {
        if (m_indicativeResolver == null) {
            // Created on the first call; synchronized.
            m_indicativeResolver = new cybezo.histogram.IndicativeContractResolver();
        }
        return m_indicativeResolver;
    }

    /** The historical data service: its indicative contract resolver. */
    public HistoryService getHistoryService() {
        return m_historyService;
    }

    public final class HistoryService {
        public cybezo.histogram.IndicativeContractResolver getContractResolver() {
            return getIndicativeContractResolver();
        }
    }

    /** The option order model of the session (delta hedging of option orders): made and started on first use. */
    public synchronized optionmodel.order.OrderModel getOrderModel() {
        if (m_orderModel == null) {
            // Created and started before the execution listener is added, so no execution reaches
            // the model before start().
            m_orderModel = new optionmodel.order.OrderModel(this);
            m_orderModel.start();
            // Each execution reaches the model's handler with a live flag that is false for
            // historical executions.
            getServices().getExecutionManager().addListener(e -> m_orderModel.getExecutionHandler().onExecution(e.getExecution(), !e.isHistorical()));
        }
        return m_orderModel;
    }

    /** Whether the FIX message registry (the developer's message log) is on. */
    public jfix.FixRegistry getFixRegistry() {
        return m_fixRegistry;
    }

    /** The members of the indexes the scanner's index selection shows, by index conid. */
    public index.IndexService indexService() {
        return m_indexService;
    }

    /** What the session trades with: the account's base currency. */
    public trader.cm.TradeInfo getTradeInfo() {
        return m_tradeInfo;
    }

    /** Sends the contract lookup; the handler gets the definitions of the contracts the server answers with. */
    public void requestContractDetails(jfix.LookupRequest request, SecDefProcessor handler) {
        // Answered through the cache's send; the handler gets the choices wrapped in a
        // SecDefResponse.
        m_contractCache.send(request, choices -> handler.process(new elrelin.SecDefResponse(choices)));
    }

    /** Runs the session's contract lookups (see {@link ContractService#lookup}). */
    public ContractService getExecutor() {
        return m_contractService;
    }

    /** Contract searches (queries, futures of an underlying) answered by the server. */
    public ContractService getContractService() {
        return m_contractService;
    }

    /** The security definitions of contracts by conid (through the contract cache). */
    public SecDefService getSecDefService() {
        return m_secDefService;
    }

    /** The value rows (account values) the restored pages show, which the account updates fill. */
    public List<RowItem> getRowTracker() {
        return m_rowTracker;
    }

    /** The session's controller: the description texts of the contracts reported, and the main frame. */
    public Controller getController() {
        return m_controller;
    }

    public final class Controller {
        /**
         * Descriptions by contract, going by the contract's equals and hashCode, filled by whoever
         * reports them.
         */
        private final Map<Contract2, String> m_descriptions = new java.util.concurrent.ConcurrentHashMap<Contract2, String>();

        /** The description text of each contract, as the reports gave it. */
        public Map<Contract2, String> descriptionCache() {
            return m_descriptions;
        }

        public MainFrame getFrame() {
            return m_mainFrame;
        }
    }

    /** The hotkeys of the session's main window (see {@link #getTradingSession()}). */
    public pelbetec.HotkeyMgr hotkeys() {
        return getTradingSession().getHotkeyManager();
    }

    /** The user's preferences of the session. */
    public ClientPreferences getPreferences() {
        return m_preferences;
    }

    /** The user's workspace: the pages and the settings file they are saved in. */
    public Workspace getWorkspace() {
        return m_workspace;
    }

    /** What the user selected: the contract of the main page's selected row. */
    public Selection selection() {
        return m_selection;
    }

    public final class Selection {
        /** The selected row's contract; null when no row (or an empty one) is selected. */
        public ContractRecord getSelected() {
            PageTableModel page = getPageModel();
            // No page gives EMPTY, so both cases end in null below.
            Contract2 contract = page == null ? Contract2.EMPTY : page.selectedContract();
            // A non-empty contract is returned typed as ContractRecord.
            return Contract2.isEmpty(contract) ? null : contract;
        }
    }

    /** The page of the main tab (see {@link #getPageModel()}). */
    public PageTableModel getPageTableModel() {
        return getPageModel();
    }

    /** The user's font settings: sizes and locks by font type, and the listeners of each type. */
    public belvalio.FontSettings getFontSettings() {
        return getSettings().getFontSettings();
    }

    /** The user's layout settings. */
    public belvalio.LayoutSettings getLayoutSettings() {
        return getSettings().getLayoutSettings();
    }

    /** The account's configuration, by its code (see {@link #getAccountConfig(String)}). */
    public jfix.AccountConfig getAccount(String code) {
        return getAccountConfig(code);
    }

    /** The accounts of the session: their names (aliases) by code. */
    public AccountManager getAccountManager() {
        return m_accountManager;
    }

    public final class AccountManager {
        /** The portfolio of the session's account: refresh asks the server for its lines again. */
        public AccountManager getPortfolioManager() {
            return this;
        }

        public void refresh() {
            // Falls back to the user name when no account number was set.
            load(m_accountNumber != null ? m_accountNumber : m_userName);
        }

        /** The name the user gave the account (its alias), or the code itself when it has none. */
        public String lookupName(String account) {
            jfix.AccountConfig config = getAccountConfig(account);
            // Example: a config with alias "Main" gives "Main"; a config without an alias, or no
            // config at all, gives the code itself.
            return config == null || config.getAlias() == null ? account : config.getAlias();
        }

        /** The account the session's windows show. */
        public jalrotor.def.AccountSpec getAccountSpec() {
            return ClientApp.this.getAccountSpec();
        }

        /** The session's accounts (see {@link #getAccountSpecs()}). */
        public java.util.Collection<jalrotor.def.AccountSpec> getAccounts() {
            return getAccountSpecs();
        }
    }

    /** The session's features that have a service of their own (the news feeds). */
    public FeatureManager getFeatureManager() {
        return m_featureManager;
    }

    public final class FeatureManager {
        private feature.rss.RssService m_rss;

        /** The news feeds' service (made on first use). */
        public synchronized feature.rss.RssService getRssService() {
            if (m_rss == null) {
                // Created on the first call with this session; synchronized on the FeatureManager.
                m_rss = new feature.rss.RssService(ClientApp.this);
            }
            return m_rss;
        }
    }

    /** Keeps an account configuration the server sent, under its name (setAccounts adds each of the server's account list). */
    public void addAccountConfig(jfix.AccountConfig config) {
        // Stored under getName(), so a second config with the same name replaces the first.
        m_accountConfigs.put(config.getName(), config);
    }

    /** Which features the session's windows may show (cut off by the server's feature flags). */
    public feature.selector.CutoffFilter getCutoffFilter() {
        return m_cutoffFilter;
    }

    /** The names of the panels the settings window monitors. */
    public PanelNameRegistry getPanelNameRegistry() {
        return m_panelNames;
    }

    /** The application's selection bar: the feature a menu item or popup button opened last. */
    public SelectionBar getSelectionBar() {
        return m_selectionBar;
    }

    /** The handlers of the content the feed delivers (calendars, analyst actions, top news, ...). */
    public ContentManager getContentManager() {
        return m_contentManager;
    }

    /** The session's news: the news results and the news sources. */
    public NewsManager getNewsManager() {
        return m_newsManager;
    }

    public NewsManager getNewsModule() {
        return m_newsManager;
    }

    public NewsManager getNewsFeature() {
        return m_newsManager;
    }

    /** Hands the feed's info messages and contract references to their listeners. */
    public FeedDispatcher getDispatcher() {
        return m_dispatcher;
    }

    /** The account configuration (aliases) the server sent; null while none came. */
    public jfix.ConfigurationSource getConfigurationSource() {
        return m_configurationSource;
    }

    /**
     * Replaces the source and tells no one.
     */
    public void setConfigurationSource(jfix.ConfigurationSource source) {
        m_configurationSource = source;
    }

    /** The account choice of the account windows (current account, drill-down). */
    public trader.cm.AccountSession getAccountSession() {
        return m_accountSession;
    }

    /** Switches the session's features on and off. */
    public feature.selector.FeatureSelector getFeatureSelector() {
        return m_featureSelector;
    }

    /** The session's combos (those collected while pages are restored). */
    public ComboManager getComboManager() {
        return m_comboManager;
    }

    /** The session's combos by key (the rows of their legs), as the restored pages hand them over. */
    public ComboVectorMap getComboRegistry() {
        // A chain through the combo manager; nothing is cached here.
        return m_comboManager.getComboVectors().getComboMap();
    }

    /** Tells its observers when one of the user's settings changes (by the setting's name). */
    public trader.configuration.data.ChangeNotifier getChangeNotifier() {
        return m_changeNotifier;
    }

    /** The settings the hotkeys are read from: the user's settings. */
    // guess: HotkeyMgr.init takes them as Object and only keeps them
    public static belvalio.Settings getHotkeySettings() {
        // Static: null when there is no instance or no session.
        return getSettings();
    }

    /** The accounts (and their models) the session knows. */
    public java.util.Set<jalrotor.def.AccountSpec> getAccountSpecs() {
        return m_accountSpecs;
    }

    /**
     * Sends the request on the order session with the session's next sequence number; false when
     * not connected or the line cannot be written.
     */
    public boolean send(jfix.FixRequest request) {
        jconnection.Connection connection = getConnection();
        // While disconnected, or before the connection is registered, nothing is sent and no
        // sequence number is used.
        if (connection == null || !connection.isConnected()) {
            return false;
        }
        try {
            // Logged before encoding, so a request that then fails to write still appears in the
            // log.
            request.logSend();
            // The number is taken before the write, so a failed write still consumes it; when
            // nothing else has taken a number, the first send of a session carries 1.
            connection.send(request.encode(m_seqNum.incrementAndGet()));
            return true;
        } catch (java.io.IOException e) {
            // A write failure is logged and reported as false, and the exception does not
            // propagate.
            obtator.jutils.AppLogger.error("Cannot send " + request, e);
            return false;
        }
    }

    /** Sends the message on the order session with the session's next sequence number; false when not connected. */
    public boolean sendMessage(jfix.FixMessage message) {
        message.logSend();
        // Unlike send, this logs and takes a sequence number before the connection check in
        // sendLine, so a message given while disconnected still consumes a number.
        return sendLine(message.encode(m_seqNum.incrementAndGet()));
    }

    /**
     * Sends the option chain request made for the source (as the option chain window's requests go,
     * trader.option.data.OptionChainModel); the listener gets the answer's contracts.
     */
    public void requestOptionChain(jfix.OptionChainRequest request, RequestSource source, ChainResponseListener listener) {
        // Goes through OptionChainModel's static request; the answer's chain is wrapped as a
        // SecDefResponse for the listener.
        trader.option.data.OptionChainModel.requestChain(request, chain -> listener.process(new elrelin.SecDefResponse(chain)));
    }

    /** Sends the message's text on the order session as it is; false when not connected. */
    public boolean sendFix(jfix.RawFixMessage message) {
        // No sequence number is added: the text goes out exactly as the message holds it.
        return sendLine(message.getText());
    }

    /**
     * Shared by sendMessage, sendFix and load: false while not connected or when the write throws.
     */
    private boolean sendLine(String line) {
        jconnection.Connection connection = getConnection();
        if (connection == null || !connection.isConnected()) {
            return false;
        }
        try {
            connection.send(line);
            return true;
        } catch (java.io.IOException e) {
            obtator.jutils.AppLogger.error("Cannot send " + line, e);
            return false;
        }
    }

    /** The session's incoming messages: a message dispatched here is handled as if the server had sent it. */
    public EventQueue eventQueue() {
        return m_eventQueue;
    }

    /**
     * Feeds messages into the same dispatcher path as received lines.
     */
    public final class EventQueue {
        /** Handles the message's fields (tag 35, the user message code 6040, ...) as received. */
        public void dispatch(jfix.FixMessage message) {
            // Encoded with sequence number 0 and handed, on the caller's thread, to a new
            // LogonDispatcher on the current connection.
            new jconnection.LogonDispatcher(getConnection()).onMessage(message.encode(0), null, 0);
        }
    }

    /** Handles the line, the fields of a bulletin (News, 35=B: 61, 148, 207, 6143, as the developer simulations build them), as if the order session had received it (see {@link #processMessage(jfix.FixMessage)}). */
    public void injectMessage(String line) {
        // The caller gives the fields that follow the message type; "35=B" and a delimiter are put
        // in front.
        processMessage(new jfix.SampleData("35=B" + jfix.FixFields.FIELD_DELIMITER + line));
    }

    /** The names of the user's chart templates (.tpl files) the session knows. */
    public java.util.Set<String> getTemplates() {
        return m_templates;
    }

    /** Handles the message as if the order session had received it (the developer simulations inject messages so). */
    public void processMessage(jfix.FixMessage message) {
        // SampleData keeps its raw line as given; any other message is encoded with sequence
        // number 0.
        String line = message instanceof jfix.SampleData ? ((jfix.SampleData) message).getMessage() : message.encode(0);
        new jconnection.LogonDispatcher(getConnection()).onMessage(line, null, 0);
    }

    /** The application's status. */
    public Status getStatus() {
        return m_status;
    }

    /** The texts put into the error report's title, header and body. */
    public String getTitleArgument() {
        // guess: the error report texts name the application (its window title), the user and the host
        return getAppTitle();
    }

    public String getHeaderArgument() {
        return m_userName;
    }

    public String getBodyArgument() {
        // Example: user "u1" on host "h1" gives "u1@h1".
        return m_userName + "@" + m_host;
    }

    /** The flags the user's choices set per selector (e.g. that attached orders were used). */
    public feature.selector.SelectorFlags getSelectorFlags() {
        return m_selectorFlags;
    }

    /** The index of the size lot new orders start with (the order size choices of the order entry). */
    // guess: the order entry's lot choice is to call setLotIndex; 0 is the first lot
    public int getLotIndex() {
        return m_lotIndex;
    }

    public void setLotIndex(int lotIndex) {
        m_lotIndex = lotIndex;
    }

    /** The user's display preferences (plain symbols, whole numbers, ...). */
    public belvalio.DisplayPrefs getDisplaySettings() {
        return getSettings().displayPrefs();
    }

    /** Which of the UI's items the session offers: those of its application mode. */
    public UiFilter getUiFilter() {
        return m_uiFilter;
    }

    public UiFilter uiFilter() {
        return m_uiFilter;
    }

    public final class UiFilter {
        /** An item of no particular mode is offered in every mode; a trading item only when trading. */
        public boolean acceptsUI(ModeDependent item) {
            // A null or UNKNOWN requirement is accepted in every mode; any other must equal the
            // current mode. Example: an item requiring TRADING is turned down while the mode is
            // FINANCIAL_DATA, and also while it is still UNKNOWN.
            ApplicationMode required = item.requiredMode();
            return required == null || required == ApplicationMode.UNKNOWN || required == m_mode;
        }
    }

    /** The session's context: its UI settings and the listeners of a reloaded configuration. */
    public Context getContext() {
        return m_context;
    }

    public final class Context {
        /**
         * One GuiSettings and one ConfigCallback for the whole session.
         */
        private final trader.configuration.gui.GuiSettings m_guiSettings = new trader.configuration.gui.GuiSettings();
        private final ConfigCallback m_configCallback = new ConfigCallback();

        public Context getUi() {
            return this;
        }

        /** The notes the user chose to hide (the settings window's messages). */
        public trader.configuration.gui.GuiSettings getGuiSettings() {
            return m_guiSettings;
        }

        public ConfigCallback getConfigCallback() {
            return m_configCallback;
        }
    }

    /** Tells its listeners each time the configuration has been reloaded while the application runs. */
    public static final class ConfigCallback {
        private final List<Runnable> m_listeners = new CopyOnWriteArrayList<Runnable>();

        public void addListener(Runnable listener) {
            m_listeners.add(listener);
        }

        public void removeListener(Runnable listener) {
            m_listeners.remove(listener);
        }

        public void onConfigReady() {
            // Called on the caller's thread in registration order; the copy-on-write list lets
            // listeners remove themselves.
            for (Runnable listener : m_listeners) {
                listener.run();
            }
        }
    }

    /** The listeners of the user's configuration: of all of it, and of one section by its key. */
    public Config getConfig() {
        return m_config;
    }

    public void addConfigListener(String key, trader.configuration.ConfigChangeListener listener) {
        // Reaches Config's private map, which the outer class may do; a key's list is created on
        // first use and never removed, even when emptied.
        m_config.m_keyed.computeIfAbsent(key, k -> new CopyOnWriteArrayList<trader.configuration.ConfigChangeListener>()).add(listener);
    }

    public void removeConfigListener(String key, trader.configuration.ConfigChangeListener listener) {
        List<trader.configuration.ConfigChangeListener> listeners = m_config.m_keyed.get(key);
        if (listeners != null) {
            listeners.remove(listener);
        }
    }

    /** The section of the key changed (the settings window applied it): its listeners and those of the whole configuration are told. */
    public void fireConfigChanged(String key) {
        // Listeners of the key are told first, then the listeners of the whole configuration; an
        // unknown key still reaches the latter.
        List<trader.configuration.ConfigChangeListener> listeners = m_config.m_keyed.get(key);
        if (listeners != null) {
            for (trader.configuration.ConfigChangeListener listener : listeners) {
                listener.configurationChanged();
            }
        }
        for (trader.configuration.ConfigChangeListener listener : m_config.m_listeners) {
            listener.configurationChanged();
        }
    }

    public final class Config {
        /**
         * Listeners of every change, whatever the key.
         */
        private final List<trader.configuration.ConfigChangeListener> m_listeners = new CopyOnWriteArrayList<trader.configuration.ConfigChangeListener>();
        /**
         * Listeners per section key, filled through ClientApp.addConfigListener.
         */
        private final Map<String, List<trader.configuration.ConfigChangeListener>> m_keyed = new java.util.concurrent.ConcurrentHashMap<String, List<trader.configuration.ConfigChangeListener>>();

        public void addListener(trader.configuration.ConfigChangeListener listener) {
            m_listeners.add(listener);
        }

        public void removeListener(trader.configuration.ConfigChangeListener listener) {
            m_listeners.remove(listener);
        }

        /** The user's settings the configuration is kept in. */
        public belvalio.Settings getSettings() {
            return ClientApp.getSettings();
        }

        public belvalio.DisplayPrefs getDisplaySettings() {
            return getSettings().displayPrefs();
        }

        /** Whether the positions page may be shown (the server's portfolio permission). */
        public Config getPermissions() {
            return this;
        }

        public boolean isEnabled() {
            // Reads the "portfolio" logon flag.
            return isPortfolioAllowed();
        }

        /** The user's order settings, which order presets are applied under. */
        // guess: Attributes.apply takes the profile as an Object and does not narrow by it
        public belvalio.Settings getProfile() {
            return getSettings();
        }

        /** The settings of the windows: whether windows may be resized. */
        public Config getWindowSettings() {
            return this;
        }

        // guess: resizing is allowed unless the session's flag noResize is set
        public boolean isResizeAllowed() {
            // Resizing stays allowed unless the flag "noResize", in any letter case, was set to
            // true.
            return !flag("noResize");
        }
    }

    /** The charts of the session: the trendlines and markers they share (kept in the user's settings). */
    public ChartManager getChartManager() {
        return m_chartManager;
    }

    public final class ChartManager {
        public belvalio.chart.SharedAnnotationMap getSharedAnnotations() {
            // Both maps live in the user's settings, so a session is needed.
            return getSettings().getSharedAnnotationMap();
        }

        public belvalio.chart.SharedMarkerMap getSharedMarkers() {
            return getSettings().getSharedMarkerMap();
        }

        /** The chart window settings of the user: the default one. */
        public ChartManager getChartConfigs() {
            return this;
        }

        public cybezo.settings.ChartWindowConfig getDefault() {
            return getSettings().getTraderSettings().getChartConfig();
        }

        /** Draws the charts again (after a colour or style change). */
        public void refreshCharts() {
            // Repaints every visible frame, not the charts alone.
            refresh();
        }
    }

    /** Tells the listeners that an account's models changed (created, renamed, deleted or loaded). */
    public void fireModelsChanged() {
        // Runs on the caller's thread; notifyChanged also ends up here.
        for (Runnable listener : m_modelListeners) {
            listener.run();
        }
    }

    public void addModelsListener(Runnable listener) {
        m_modelListeners.add(listener);
    }

    public void removeModelsListener(Runnable listener) {
        m_modelListeners.remove(listener);
    }

    /** The listeners of the positions the server sends for position requests (ia.PositionRequest). */
    public List<ia.PositionListener> getPositionListeners() {
        return m_positionListeners;
    }

    /**
     * Reports waiting for their ack, by position request id; a report without the id field is
     * filed under "".
     */
    private final Map<String, List<ia.Position>> m_positionReplies = new java.util.concurrent.ConcurrentHashMap<String, List<ia.Position>>();

    /** A position report (35=AP): kept with the other positions of its request until the request's ack. */
    private void onPositionReport(String line) {
        // The line is parsed once into fields; the position record and the sec type are both read
        // from that map.
        Map<String, String> fields = jalrotor.AccountMessages.parse(line);
        app.risk.DebugFlags report = jalrotor.AccountMessages.toPosition(fields);
        // The position's contract key has an empty exchange, and the last flag is true when the
        // sec type code maps to ADJUSTABLE.
        m_positionReplies.computeIfAbsent(fields.getOrDefault(jalrotor.AccountMessages.POS_REQ_ID, ""), k -> new CopyOnWriteArrayList<ia.Position>())
                .add(new ia.Position(report.getAccountSpec(), new ia.ContractKey(report.getConid(), ""), report.getSize(),
                        jfix.SecType.fromCode(fields.get(jalrotor.AccountMessages.SEC_TYPE), false) == jfix.SecType.ADJUSTABLE));
    }

    /** The ack of a position request (35=AO) ends its batch: the positions came. */
    private void onPositionsAck(String line) {
        // The batch is removed, so a later request with the same id starts fresh; an ack that had
        // no reports fires an empty list.
        List<ia.Position> positions = m_positionReplies.remove(jalrotor.AccountMessages.parse(line).getOrDefault(jalrotor.AccountMessages.POS_REQ_ID, ""));
        firePositions(positions == null ? new java.util.ArrayList<ia.Position>() : positions);
    }

    /** The positions of a position request came: each listener gets them. */
    public void firePositions(List<ia.Position> positions) {
        for (ia.Position position : positions) {
            // Sizes and positions are kept by conid alone, so two accounts holding the same
            // contract overwrite each other, the later one in the list winning; contracts absent
            // from this batch keep their earlier values.
            m_positionSizes.put(position.conid(), position.size());
            m_positions.put(position.conid(), position);
        }
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
        // Portfolio listeners are told first, all with one ChangeEvent; then the position
        // listeners get the list.
        for (javax.swing.event.ChangeListener listener : m_portfolioListeners) {
            listener.stateChanged(event);
        }
        for (ia.PositionListener listener : m_positionListeners) {
            listener.onPositions(positions);
        }
    }

    /** The session's positions as the position replies reported them last, and who hears of a change. */
    public Portfolio getPortfolio() {
        return new Portfolio();
    }

    /**
     * A view per call over the shared maps and listener list.
     */
    public final class Portfolio {
        public java.util.Iterator<ia.Position> positionIterator() {
            // A weakly consistent iterator over the live map, so concurrent updates may or may not
            // show.
            return m_positions.values().iterator();
        }

        public void addPortfolioListener(javax.swing.event.ChangeListener listener) {
            m_portfolioListeners.add(listener);
        }

        public void removePortfolioListener(javax.swing.event.ChangeListener listener) {
            m_portfolioListeners.remove(listener);
        }
    }

    /** The listeners of the server's errors, by the id of the request the error answers. */
    public ErrorListeners getErrorListeners() {
        return m_errorListeners;
    }

    public static final class ErrorListeners {
        /**
         * Listeners by request id; a list is created on the first add and stays after the last
         * remove.
         */
        private final Map<String, List<jalrotor.AccountAdapter>> m_listeners = new java.util.concurrent.ConcurrentHashMap<String, List<jalrotor.AccountAdapter>>();

        public void add(String requestId, jalrotor.AccountAdapter listener) {
            m_listeners.computeIfAbsent(requestId, k -> new CopyOnWriteArrayList<jalrotor.AccountAdapter>()).add(listener);
        }

        public void remove(String requestId, jalrotor.AccountAdapter listener) {
            List<jalrotor.AccountAdapter> listeners = m_listeners.get(requestId);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        /** The error goes to the listeners of its request id. */
        public void dispatch(jfix.ErrorMessage message) {
            // An error whose request id has no listener is dropped, and listeners stay registered
            // after being told.
            List<jalrotor.AccountAdapter> listeners = m_listeners.get(message.getRequestId());
            if (listeners != null) {
                for (jalrotor.AccountAdapter listener : listeners) {
                    listener.onError(message);
                }
            }
        }
    }

    /** The session's market data: the listeners of the market-data farms' services. */
    public MarketDataService getMarketData() {
        return m_marketData;
    }

    public final class MarketDataService {
        /**
         * One DeepSlots per session, reached through getMarketData().getDeepSlots().
         */
        private final DeepSlots m_deepSlots = new DeepSlots();

        /** The deep book subscriptions the session may hold at once. */
        public DeepSlots getDeepSlots() {
            return m_deepSlots;
        }
        private final List<jconnection.ConnectionListener> m_listeners = new CopyOnWriteArrayList<jconnection.ConnectionListener>();

        public void addListener(jconnection.ConnectionListener listener) {
            m_listeners.add(listener);
        }

        public void removeListener(jconnection.ConnectionListener listener) {
            m_listeners.remove(listener);
        }

        /** A farm offers a service (the farm connection tells it): each listener is told. */
        public void fireServiceAdded(jconnection.service.ServiceUpdate update) {
            // Called by the farm connection; each listener is told on that thread.
            for (jconnection.ConnectionListener listener : m_listeners) {
                listener.serviceAdded(update);
            }
        }

        public void fireServiceUpdated(jconnection.service.ServiceUpdate update) {
            for (jconnection.ConnectionListener listener : m_listeners) {
                listener.serviceUpdated(update);
            }
        }

        /**
         * Rates by "FROM.TO", as in "EUR.USD"; a rate is directional, and its inverse is not
         * derived.
         */
        private final Map<String, Double> m_rates = new java.util.concurrent.ConcurrentHashMap<String, Double>();
        /**
         * Callbacks waiting for a pair with no known rate.
         */
        private final Map<String, List<jalvatra.portfolio.ExchangeRateCallback>> m_rateWaiting = new java.util.concurrent.ConcurrentHashMap<String, List<jalvatra.portfolio.ExchangeRateCallback>>();

        /** The rate of one unit of the first currency in the second; the callback gets it now when known, else once it comes (setExchangeRate). */
        // guess: no FX rate request is in the protocol; the quotes of the currency pairs are to call setExchangeRate
        public void requestExchangeRate(String from, String to, String exchange, String unused, jalvatra.portfolio.ExchangeRateCallback callback, boolean snapshot) {
            // Equal codes answer 1.0 at once, without touching the maps; a null from throws.
            if (from.equals(to)) {
                callback.onExchangeRate(1.0);
                return;
            }
            // The key is built from the two currency codes alone.
            Double rate = m_rates.get(from + "." + to);
            if (rate != null) {
                callback.onExchangeRate(rate.doubleValue());
            } else {
                // Queued until setExchangeRate brings the same pair.
                m_rateWaiting.computeIfAbsent(from + "." + to, k -> new CopyOnWriteArrayList<jalvatra.portfolio.ExchangeRateCallback>()).add(callback);
            }
        }

        public void setExchangeRate(String from, String to, double rate) {
            // Example: setExchangeRate("EUR", "USD", 1.1) answers the waiters of EUR.USD with 1.1
            // but not those of USD.EUR.
            m_rates.put(from + "." + to, rate);
            // Waiters are removed before they are told, so each is told once, on the setter's
            // thread.
            List<jalvatra.portfolio.ExchangeRateCallback> waiting = m_rateWaiting.remove(from + "." + to);
            if (waiting != null) {
                for (jalvatra.portfolio.ExchangeRateCallback callback : waiting) {
                    callback.onExchangeRate(rate);
                }
            }
        }

        /** Asks for the contract's price entry (its trading hours and prices) and calls back once it comes. */
        public void subscribe(Contract2 contract, Callback<feature.lh.PriceEntry> callback) {
            // Asks the price entries service; the callback gets the entry when it arrives.
            priceEntries().request(contract, callback);
        }
    }

    /** What the server granted the session at logon (its flags). */
    public LogonAttributes getLogonAttributes() {
        return m_logonAttributes;
    }

    public final class LogonAttributes {
        /** Whether option orders may share the dividends of their underlying (the dividend-share flag). */
        public boolean isDividendsShareAllowed() {
            // The "dividendsShare" logon flag.
            return flag("dividendsShare");
        }
    }

    /** The session's options (logging of the news feeds). */
    public Options getOptions() {
        return m_options;
    }

    public final class Options {
        /** Whether the feeds' requests and answers are logged. */
        public boolean isLogEnabled() {
            return isFeedLoggingEnabled();
        }
    }

    /** The settings of the session's account. */
    // guess: the account summary (base currency line) is to call setBaseCurrency
    public static final class AccountSettings {
        /**
         * Volatile: written by whoever reads the account summary and read from any thread.
         */
        private volatile String m_baseCurrency;
        /**
         * One entitlements object per session.
         */
        private final feature.rss.newswire.NewsEntitlements m_newsEntitlements = new feature.rss.newswire.NewsEntitlements();

        /** The account's news entitlements: which sources and capabilities it may read. */
        public feature.rss.newswire.NewsEntitlements getNewsEntitlements() {
            return m_newsEntitlements;
        }

        /** The account's base currency; null while not known. */
        public String getBaseCurrency() {
            return m_baseCurrency;
        }

        public void setBaseCurrency(String currency) {
            m_baseCurrency = currency;
        }

        private volatile String m_defaultPortfolioId = "";

        /** The risk feed's default portfolio id of the account; "" when the account names none. */
        public String getDefaultPortfolioId() {
            return m_defaultPortfolioId;
        }

        public void setDefaultPortfolioId(String id) {
            // Null is kept as "", so getDefaultPortfolioId never returns null.
            m_defaultPortfolioId = id == null ? "" : id;
        }
    }

    /** Whether windows open as tabs of one window (the server's wintab flag). */
    public WintabSettings getWintabSettings() {
        return m_wintabSettings;
    }

    public final class WintabSettings {
        public boolean isEnabled() {
            // The "wintab" logon flag, read each time.
            return flag("wintab");
        }
    }

    /** The application's status: ready once the main window is up and the application has started. */
    public static final class Status {
        /**
         * The same answer as the static isReady().
         */
        public boolean isReady() {
            return ClientApp.isReady();
        }
    }

    /** The dividend schedules of the contracts, as the server sent them. */
    public DividendsService getDividendsService() {
        return m_dividendsService;
    }

    /**
     * The dividend schedules by conid. A load of a schedule not known yet waits for it: the
     * handler of the server's dividend answer hands it on with setDividends (or failed).
     */
    // guess: no dividend request is in the protocol yet; whoever reads the server's schedules calls setDividends
    public static final class DividendsService {
        /**
         * Schedules by conid, kept until replaced.
         */
        private final Map<Integer, feature.dividends.DividendsPackage> m_schedules = new java.util.concurrent.ConcurrentHashMap<Integer, feature.dividends.DividendsPackage>();
        /**
         * Listeners waiting for a schedule that is not known yet.
         */
        private final Map<Integer, List<feature.dividends.DividendsListener>> m_waiting = new java.util.concurrent.ConcurrentHashMap<Integer, List<feature.dividends.DividendsListener>>();

        public void load(int conid, feature.dividends.DividendsListener listener) {
            // A known schedule calls the listener at once on the caller's thread; an unknown one
            // makes it wait for setDividends or failed.
            feature.dividends.DividendsPackage schedule = m_schedules.get(conid);
            if (schedule != null) {
                listener.onLoaded(schedule);
            } else {
                m_waiting.computeIfAbsent(conid, k -> new CopyOnWriteArrayList<feature.dividends.DividendsListener>()).add(listener);
            }
        }

        public void setDividends(feature.dividends.DividendsPackage schedule) {
            // Stored first, so a load between here and the removal below is answered directly.
            m_schedules.put(schedule.getConid(), schedule);
            List<feature.dividends.DividendsListener> waiting = m_waiting.remove(schedule.getConid());
            if (waiting != null) {
                for (feature.dividends.DividendsListener listener : waiting) {
                    listener.onLoaded(schedule);
                }
            }
        }

        /** The server has no schedule for the contract: the waiting loads fail. */
        public void failed(int conid) {
            // Nothing is stored, so a later load for the conid waits again.
            List<feature.dividends.DividendsListener> waiting = m_waiting.remove(conid);
            if (waiting != null) {
                for (feature.dividends.DividendsListener listener : waiting) {
                    listener.onFailed();
                }
            }
        }
    }

    /** The routing of the session's orders: the direct routes the server allows, primary routing. */
    public Routing getRouting() {
        return m_routing;
    }

    public Routing getRoutingSettings() {
        return m_routing;
    }

    /** Hands out ids unique within the session (nextId()). */
    public ClientApp idGenerator() {
        return this;
    }

    public int nextId() {
        // Starts at 1; positions requests (load) and validation runs (OrderService.create) draw
        // from the same sequence.
        return m_nextId.incrementAndGet();
    }

    /** The routes orders may take directly (by exchange name), and whether orders go to the primary exchange. */
    public static final class Routing {
        /**
         * Exchange names; nothing in this class adds to the set, so callers fill it through
         * getDirectRoutes().
         */
        private final java.util.Set<String> m_directRoutes = new java.util.concurrent.CopyOnWriteArraySet<String>();
        private volatile boolean m_primaryRoute;

        public java.util.Set<String> getDirectRoutes() {
            return m_directRoutes;
        }

        public boolean isPrimaryRoute() {
            return m_primaryRoute;
        }

        public void setPrimaryRoute(boolean primaryRoute) {
            m_primaryRoute = primaryRoute;
        }

        /** The routing slots of orders. */
        public Routing getDestinations() {
            return this;
        }

        /** The routing slot the order's destination takes: its exchange when that is a direct route, else NONE. */
        public feature.destination.SlotInfo getSlot(SelectionModel order) {
            String exchange = order.getExchange();
            // An exact, case-sensitive name match; a null exchange, or one not listed, gives NONE.
            return exchange != null && m_directRoutes.contains(exchange) ? new feature.destination.SlotInfo(exchange) : feature.destination.SlotInfo.NONE;
        }
    }

    /** Which times in force an order may take. */
    public TifRules getTifRules() {
        return new TifRules();
    }

    public static final class TifRules {
        /** The names of the times in force (jfix.TifCodes) the order may take on the contract. */
        // guess: the opening (OPG) and closing (MOC) auctions are for stocks only; the tree has no other rule
        public java.util.Set<String> getAllowed(SelectionModel order, Contract2 contract) {
            // A fresh set per call; the LinkedHashSet keeps the codes in order.
            java.util.Set<String> allowed = new java.util.LinkedHashSet<String>();
            // Walks the codes upward from '0' and stops at the first code without a name, so a gap
            // in the codes ends the list early.
            for (int code = '0'; jfix.TifCodes.toName(code) != null; code++) {
                allowed.add(jfix.TifCodes.toName(code));
            }
            // A null contract is treated like a non-stock, and both auction codes are removed.
            if (contract == null || contract.getSecType() != jfix.SecType.STK) {
                allowed.remove("OPG");
                allowed.remove("MOC");
            }
            return allowed;
        }
    }

    /** The deltas of the account's positions. */
    public Portfolios getPortfolios() {
        return new Portfolios();
    }

    public static final class Portfolios {
        public Portfolios getDeltas() {
            return this;
        }

        /** The delta of the account's position in the contract as text (blank while unknown). */
        public String formatDelta(Contract2 position, TopView view, int decimals) {
            // Wraps the contract's position delta in a DeltaQuote and formats it with the view and
            // decimals given.
            return new MarketData.DeltaQuote(position.getPositionDelta()).getText(view, decimals);
        }
    }

    /** The fonts of the windows by font type: their sizes, rescaling and the listeners of each type. */
    public feature.font.FontManager getFontManager() {
        return m_fontManager;
    }

    public feature.font.FontManager fonts() {
        return m_fontManager;
    }

    public feature.font.FontManager fontManager() {
        return m_fontManager;
    }

    /** The exchanges of the session, by name, as the server's exchange list registered them. */
    public static final class ExchangeList {
        /** The exchange of the name, or null when the server did not list it. */
        public jfix.ExchangeInfo find(String name) {
            // A static lookup; the list keeps nothing of its own.
            return jfix.ExchangeInfo.find(name);
        }
    }

    /** The sessions of the logged-in user. */
    public static final class SessionManager {
        // the start time makes the client order ids unique across sessions
        private final jfix.Session m_session = new jfix.Session(Long.toString(System.currentTimeMillis(), 36));

        /** The order session: hands out the client order ids. */
        public jfix.Session getSession() {
            return m_session;
        }

        /**
         * One TradeSession per session manager.
         */
        private final TradeSession m_tradeSession = new TradeSession();

        /** The trading windows of the session: the main form and the one the user works in. */
        public TradeSession getTradeSession() {
            return m_tradeSession;
        }
    }

    // ---- session values

    public ApplicationMode getMode() {
        return m_mode;
    }

    public ApplicationMode getApplicationMode() {
        return m_mode;
    }

    /** The main window's title text. */
    public String getAppTitle() {
        // The frame's title, or the user name before a main frame exists.
        return m_mainFrame != null ? m_mainFrame.getTitle() : m_userName;
    }

    public String getUserName() {
        return m_userName;
    }

    public String getCurrentUser() {
        return m_userName;
    }

    public String getHost() {
        return m_host;
    }

    public int getPort() {
        return m_port;
    }

    public String getAccountNumber() {
        return m_accountNumber;
    }

    public String getAccountCode() {
        return m_accountNumber;
    }

    public String getDefaultAccount() {
        return m_defaultAccount;
    }

    public String getSelectedAccount() {
        return m_selectedAccount;
    }

    public String currentAccount() {
        return m_selectedAccount;
    }

    /**
     * The user name doubles as the database id.
     */
    public String getDbId() {
        return m_userName;
    }

    /** The settings folder of this user, ending with the separator. */
    public String getDataDir() {
        // Example: a directory "settings" gives "settings" followed by the separator, such as
        // "settings/" on Unix.
        return m_settingsDir.getPath() + File.separator;
    }

    public String getConfigPath() {
        return getDataDir();
    }

    public String getSettingsPath() {
        // Example: user "u1" gives "u1.xml" inside the settings directory.
        return new File(m_settingsDir, m_userName + ".xml").getPath();
    }

    public File getSettingsDirectory() {
        return m_settingsDir;
    }

    /** Writes the user's settings to the file as XML; false when there are none or the file cannot be written. */
    public boolean saveSettings(String path) {
        // No session means no settings, and the result is false.
        belvalio.Settings settings = getSettings();
        if (settings == null) {
            return false;
        }
        try {
            // Writes UTF-8, creating the file or replacing its whole content.
            java.nio.file.Files.write(java.nio.file.Paths.get(path),
                    jxmlable.XmlGenerator.getXml(settings).getBytes(java.nio.charset.StandardCharsets.UTF_8));
            return true;
        } catch (java.io.IOException e) {
            obtator.jutils.AppLogger.error("Cannot save the settings to " + path, e);
            return false;
        }
    }

    /** Remembers a settings (chart definition) file the user opened; the most recent comes first. */
    public void registerSettingsFile(String path) {
        // Removing first keeps each path once: registering b in [a, b] gives [b, a], and a new
        // path c then gives [c, b, a].
        m_settingsFiles.remove(path);
        m_settingsFiles.add(0, path);
    }

    /** The settings files the user opened in this session, the most recent first. */
    public List<String> getSettingsFiles() {
        return m_settingsFiles;
    }

    public File getDefaultDirectory() {
        return m_settingsDir;
    }

    // ---- flags granted at logon

    public void setFlag(String name, boolean on) {
        // Stores a Boolean; false is kept as an entry, which reads the same as no entry.
        m_flags.put(name, Boolean.valueOf(on));
    }

    boolean flag(String name) {
        Boolean on = m_flags.get(name);
        // A missing flag is false.
        return on != null && on.booleanValue();
    }

    public boolean isDebug() { return flag("debug"); }
    public boolean isReadOnly() { return flag("readOnly"); }
    public boolean hasViewOnlyAccess() { return flag("readOnly"); }
    /**
     * Logged in and not closing; this does not test the socket.
     */
    public boolean isConnected() { return m_loggedIn && !m_closing; }
    public boolean isAdvancedMode() { return flag("advancedMode"); }
    public boolean isModelEnabled() { return flag("model"); }
    /**
     * The key is "model.disabled." plus the model name, so model "X" reads the flag
     * "model.disabled.X", matched in any letter case.
     */
    public boolean isModelDisabled(String model) { return flag("model.disabled." + model); }
    public boolean isSlbEnabled() { return flag("slb"); }
    public boolean isMultiAccount() { return flag("multiAccount"); }
    public boolean isAdvisorAccount() { return flag("advisor"); }
    public boolean hasAccountGroups() { return flag("accountGroups"); }
    public boolean isCommissionEnabled() { return flag("commission"); }
    public boolean isExtendedEntry() { return flag("extendedEntry"); }
    public boolean isAutomatic() { return flag("automatic"); }
    /**
     * Needs TRADING mode and no readOnly flag; isTradingEnabled and isTradingAllowed give the same
     * answer.
     */
    public boolean isOrderEntryEnabled() { return m_mode == ApplicationMode.TRADING && !isReadOnly(); }
    public boolean isTradingEnabled() { return isOrderEntryEnabled(); }
    public boolean isTradingAllowed() { return isOrderEntryEnabled(); }
    public boolean hasTradingRight() { return flag("tradingRight"); }
    public boolean hasCloseAllRight() { return flag("closeAllRight"); }
    public boolean hasActivitySection() { return flag("activitySection"); }
    public boolean isDrillDownSupported() { return flag("drillDown"); }
    public boolean isAbbreviateMillions() { return flag("abbreviateMillions"); }
    public boolean isFxEnabled() { return flag("fx"); }
    public boolean showLocalSymbol() { return flag("localSymbol"); }
    public boolean isAllocationEnabled() { return flag("allocation"); }
    public boolean hideFirmCode() { return flag("hideFirmCode"); }
    public boolean hideCustomerCode() { return flag("hideCustomerCode"); }
    public boolean isAtn() { return flag("atn"); }
    public boolean hasHelp() { return flag("help"); }
    public boolean isHelpAvailable() { return flag("help"); }
    public boolean isGatewayMode() { return flag("gateway"); }
    public boolean isRestricted() { return flag("restricted"); }
    public boolean isClearingSupported() { return flag("clearing"); }
    public boolean usesLocalRouting() { return flag("localRouting"); }
    public boolean isSpecialSectionEnabled() { return flag("specialSection"); }
    public boolean isExpertSectionEnabled() { return flag("expertSection"); }
    public boolean isRiskAnalysisEnabled() { return flag("riskAnalysis"); }
    public boolean isPortfolioAnalysisEnabled() { return flag("portfolioAnalysis"); }
    public boolean isMarginAnalysisEnabled() { return flag("marginAnalysis"); }
    public boolean isRealPortfolioAnalysisEnabled() { return flag("realPortfolioAnalysis"); }
    public boolean usesStub() { return flag("pscanStub"); }
    public boolean usesLocalPscan() { return flag("localPscan"); }
    public boolean isPortfolioAllowed() { return flag("portfolio"); }
    public boolean isFxPortfolioAllowed() { return flag("fxPortfolio"); }
    public boolean isDemoMode() { return flag("demo"); }
    public boolean isSuspended() { return flag("suspended"); }
    public boolean canCreateModels() { return flag("createModels"); }
    /** Whether the ticker menus offer the solicitation and facilitation order items. */
    public boolean isSolicitationEnabled() { return flag("solicitation"); }
    /** Whether the trading page's ticker menu offers the neutral combo item. */
    public boolean isNeutralComboEnabled() { return flag("neutralCombo"); }
    /**
     * True before setMainFrame, whatever the graphics environment.
     */
    public boolean isHeadless() { return m_mainFrame == null; }
    public boolean isFeedLoggingEnabled() { return flag("feedLogging"); }
    public boolean isQueryLoggingEnabled() { return flag("queryLogging"); }
    public boolean allowsLongPeriods() { return flag("longPeriods"); }
    public boolean isApiOnly() { return flag("apiOnly"); }
    public boolean isOptionalItemVisible() { return flag("optionalItems"); }
    /**
     * The static readiness of the application, not a test of the item.
     */
    public boolean isParentItemEnabled() { return isReady(); }

    // ---- messages to the user

    /** Shows the text of the label key as information. */
    public void showInfo(String key) {
        // The key's text comes from the label table, and the dialog title is the user name.
        showMessage(ji18n.Language.get(key), javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the text of the label key, with {0} replaced by the argument, as information. */
    public void showFormattedInfo(String key, String arg) {
        // MessageFormat fills in {0}: "Sent {0}" with "7" gives "Sent 7". Single quotes in the
        // text act as MessageFormat quoting.
        showMessage(java.text.MessageFormat.format(ji18n.Language.get(key), arg), javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }

    /** The text of the label key in the user's language. */
    public String translate(String key) {
        // Uses Language.translate, not the Language.get that the show methods use.
        return ji18n.Language.translate(key);
    }

    /** Shows an error text as it is. */
    public void showError(String message) {
        showMessage(message, javax.swing.JOptionPane.ERROR_MESSAGE);
    }

    /** Shows the help text of the topic (a label key). */
    public void showHelp(String topic) {
        // PLAIN_MESSAGE: the dialog shows no icon.
        showMessage(ji18n.Language.get(topic), javax.swing.JOptionPane.PLAIN_MESSAGE);
    }

    private void showMessage(String text, int type) {
        // Shown on the event thread, at once when already there. The dialog is modal, so an
        // event-thread caller waits until it closes.
        invokeOnClientThread(() -> javax.swing.JOptionPane.showMessageDialog(getDialogParent(), text, m_userName, type));
    }

    // ---- work on the client (event) thread

    public void execute(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    /** Runs the task later on the client (event) thread. */
    public void invokeLater(Runnable task) {
        SwingUtilities.invokeLater(task);
    }

    public void invokeOnClientThread(Runnable task) {
        // On the event thread the task runs before this returns; elsewhere it is queued, so
        // callers cannot rely on it having run.
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    /**
     * The same as invokeOnClientThread.
     */
    public void runTask(Runnable task) {
        invokeOnClientThread(task);
    }

    // ---- historical-data queries, price scans, contract definitions

    private rallero.HmdsRouter m_hmdsRouter;

    /** Routes the historical-data requests of the session to the farms (made on first use). */
    public synchronized rallero.HmdsRouter getHmdsRouter() {
        // Created on the first call; synchronized.
        if (m_hmdsRouter == null) {
            m_hmdsRouter = new rallero.HmdsRouter();
        }
        return m_hmdsRouter;
    }

    /** Sends the query (or a cancel) to the historical-data farm that serves it; the listener hears of a lost farm. */
    public void sendQuery(rallero.HmdsRequest query, rallero.DisconnectListener listener) {
        // A single request wrapped in a list; the router picks the farm.
        getHmdsRouter().routeRequests(java.util.Collections.singletonList(query), listener);
    }

    /**
     * A cancel is routed exactly like a query.
     */
    public void sendCancel(rallero.HmdsRequest cancel, rallero.DisconnectListener listener) {
        sendQuery(cancel, listener);
    }

    /** The price-scan server as "host:port": the setting pscan.endpoint, else the session's host. */
    // guess: no settings page names the price-scan server; port 8090 on the session's host by default
    public String getPscanEndpoint() {
        // A system property overrides the default built from the host: host "h1" gives "h1:8090".
        return System.getProperty("pscan.endpoint", m_host + ":8090");
    }

    /** Asks the security definitions of contracts (see {@link SecDefService}). */
    public SecDefService secDefRequester() {
        return m_secDefService;
    }

    /** What the session knows of each contract's data (which infos came). */
    private final ContractInfoManager m_contractInfoManager = new ContractInfoManager();

    /**
     * One info manager per session.
     */
    public ContractInfoManager getContractInfoManager() {
        return m_contractInfoManager;
    }

    // ---- the order entry's lists (order presets, order types)

    private final OrderTypeConfig m_orderTypeConfig = new OrderTypeConfig();
    /**
     * Starts with "IND". The set is live, so changes show in every TypeNames view.
     */
    private final java.util.Set<String> m_indexTypes = new java.util.concurrent.CopyOnWriteArraySet<String>(java.util.Collections.singleton("IND"));
    /**
     * Empty until a caller adds to it through secTypes().
     */
    private final java.util.Set<String> m_priceTagTypes = new java.util.concurrent.CopyOnWriteArraySet<String>();
    private volatile int m_defaultQuantity = 100; // guess: the default order size until the user sets one

    /** The order types the server allows per security type. */
    public OrderTypeConfig orderTypeConfig() {
        return m_orderTypeConfig;
    }

    // guess: the handler of the server's order type list is to call setOrderTypes for each security type
    public static final class OrderTypeConfig {
        /**
         * Order type codes per security type; setOrderTypes replaces a type's whole set.
         */
        private final Map<jfix.SecType, java.util.Set<String>> m_types = new java.util.concurrent.ConcurrentHashMap<jfix.SecType, java.util.Set<String>>();

        /** The order type codes allowed for the type; null while the server sent none for it. */
        public java.util.Set<String> orderTypesFor(jfix.SecType type) {
            // A null type gives null instead of reaching the concurrent map, which would throw on
            // it.
            return type == null ? null : m_types.get(type);
        }

        public void setOrderTypes(jfix.SecType type, java.util.Set<String> codes) {
            m_types.put(type, codes);
        }
    }

    /** The order origins (customer, firm) presets may take, and whether origins are asked at all. */
    public OriginConfig originConfig() {
        return new OriginConfig();
    }

    public final class OriginConfig {
        /** Whether orders carry an origin: the session's origin flag. */
        public boolean isEnabled() {
            // The "origin" logon flag.
            return flag("origin");
        }

        /**
         * The same two names, customer then firm, whatever the type.
         */
        public java.util.Vector<String> originsFor(jfix.SecType type) {
            java.util.Vector<String> names = new java.util.Vector<String>();
            names.add(jfix.OriginCodes.nameForCode(jfix.OriginCodes.CUSTOMER));
            names.add(jfix.OriginCodes.nameForCode(jfix.OriginCodes.FIRM));
            return names;
        }
    }

    /** The security type names that count as indexes. */
    public ClientApp contractConfig() {
        return this;
    }

    public TypeNames indexTypes() {
        // A view over the live set, not a copy.
        return new TypeNames(m_indexTypes);
    }

    /** A set of security type names. */
    public static final class TypeNames {
        private final java.util.Set<String> m_names;

        TypeNames(java.util.Set<String> names) {
            m_names = names;
        }

        /**
         * An exact, case-sensitive match.
         */
        public boolean includes(String name) {
            return m_names.contains(name);
        }
    }

    /** The security types whose presets show a price tag. */
    public ClientApp priceTagSettings() {
        return this;
    }

    public java.util.Collection<String> secTypes() {
        // The live set, which the caller may change.
        return m_priceTagTypes;
    }

    /** The time-in-force choices of presets (DAY, GTC, ...). */
    public java.util.Vector<String> durations() {
        java.util.Vector<String> names = new java.util.Vector<String>();
        // The same walk as TifRules.getAllowed, from code '0' upward until a code has no name,
        // without the stock-only filter.
        for (int code = '0'; jfix.TifCodes.toName(code) != null; code++) {
            names.add(jfix.TifCodes.toName(code));
        }
        return names;
    }

    /** The currency of new presets: the account's base currency, USD while not known. */
    public String defaultCurrency() {
        String currency = m_accountSettings.getBaseCurrency();
        // Example: with no base currency set yet this gives "USD"; once "EUR" is set, "EUR".
        return currency != null ? currency : "USD";
    }

    /** Where the commission and price figures come from (shown in the presets). */
    public PricingSource pricingSource() {
        return new PricingSource();
    }

    public final class PricingSource {
        /** The name of the server the session prices with: its host. */
        // guess: the only pricing source the session knows is its server
        public String displayName() {
            // The session's host name.
            return m_host;
        }
    }

    /** The user's settings of the account choices: the names of the session's accounts. */
    public UserSettings userSettings() {
        return new UserSettings();
    }

    /**
     * Per session; nothing here saves it.
     */
    private volatile boolean m_compactModelView;

    public final class UserSettings {
        public UserSettings accountSettings() {
            return this;
        }

        /** Whether the account window shows the investment models compactly. */
        public boolean isCompactModelView() {
            return m_compactModelView;
        }

        public void setCompactModelView(boolean compact) {
            m_compactModelView = compact;
        }

        /** The accounts of the session, or its one account while the server listed none. */
        public List<String> accountNames() {
            List<String> names = m_accounts.getAccountCodes();
            // getAccountCodes returns a fresh copy, so adding the account number changes nothing
            // shared. Example: no configs and account number "A1" give [A1].
            if (names.isEmpty() && m_accountNumber != null) {
                names.add(m_accountNumber);
            }
            return names;
        }
    }

    /** The user's default order size, which new presets start from. */
    public int getDefaultQuantity() {
        // 100 until setDefaultQuantity changes it.
        return m_defaultQuantity;
    }

    public void setDefaultQuantity(int quantity) {
        m_defaultQuantity = quantity;
    }

    // ---- the logon and the welcome page

    private final List<feature.welcome.ReadyListener> m_readyListeners = new CopyOnWriteArrayList<feature.welcome.ReadyListener>();

    /** Hands the welcome page's ready event to its listeners (told once the application has started). */
    public ClientApp getEventBus() {
        return this;
    }

    public void register(feature.welcome.ReadyListener listener) {
        // After started(), the listener runs at once on the caller's thread and is not kept;
        // before that, it is queued for fireReady.
        if (isReady()) {
            listener.onReady();
        } else {
            m_readyListeners.add(listener);
        }
    }

    /** The application is up: the ready listeners are told once. */
    public void fireReady() {
        // Called by started(). The list is cleared afterwards, so each queued listener is told
        // once.
        for (feature.welcome.ReadyListener listener : m_readyListeners) {
            listener.onReady();
        }
        m_readyListeners.clear();
    }

    /** The logon of the session (registered by the launcher as the LoginSession service). */
    public LoginService getLoginService() {
        return new LoginService();
    }

    public final class LoginService {
        public obtator.jclient.login.LoginSession getSession() {
            // Null until the launcher registers a LoginSession.
            return service(obtator.jclient.login.LoginSession.class);
        }
    }


    // ---- what the portfolio window asks

    private volatile String m_dvpBroker;
    /**
     * Replaced by each setMainFrame with a MainTrader over the main window; setActiveTrader can
     * point it elsewhere.
     */
    private volatile TraderWindow m_activeTrader;
    /**
     * Set by open(TICKERS) or setTickerPanelShown; nothing but the setter turns it off.
     */
    private volatile boolean m_tickerPanelShown;

    /** The header settings the portfolio's headers keep: the user's settings. */
    public belvalio.Settings headerSettings() {
        return getSettings();
    }

    /** Whether a double click on a position opens its contract (the user's setting, on unless set off). */
    public boolean showPositionOnDoubleClick() {
        // On unless the flag "noPositionOnDoubleClick" is set.
        return !flag("noPositionOnDoubleClick");
    }

    /** The trading window that takes new tickers and closes positions; null while none is active. */
    public TraderWindow activeTrader() {
        return m_activeTrader;
    }

    public void setActiveTrader(TraderWindow window) {
        m_activeTrader = window;
    }

    /** The main window as the trading window that takes new tickers: a ticker row goes to the page of its selected tab. */
    private final class MainTrader extends TraderWindow {
        /**
         * Asks the cache for the contract. The page is looked up when the contract arrives, on the
         * event thread, so the ticker lands on whatever page is current at that moment.
         */
        @Override
        public void addTicker(int conid, jfix.SecType secType, boolean select) {
            getContractCache().requestContract(conid, secType, contract -> invokeOnClientThread(() -> {
                PageTableModel page = getPageModel();
                // With no page, the ticker is dropped with a warning.
                if (page == null) {
                    obtator.jutils.AppLogger.warn("No page in the main window takes the ticker " + conid);
                    return;
                }
                // findOrCreateRow gives the row's model index.
                int row = page.findOrCreateRow(new QuoteRow(null, contract));
                if (select) {
                    // Converted to a view index, because a sorted or filtered table shows rows in
                    // a different order and selection works on view indexes.
                    int view = page.getTable().convertRowIndexToView(row);
                    page.getTable().setRowSelectionInterval(view, view);
                }
            }));
        }
    }

    /** The rules for closing positions: the DVP broker, and the short positions of the session. */
    public PositionPolicy positionPolicy() {
        return new PositionPolicy();
    }

    public final class PositionPolicy {
        /** The session's DVP broker; null when it has none. */
        public String broker() {
            // Null until setDvpBroker.
            return m_dvpBroker;
        }

        /** Positions can be closed together when they are all of one account. */
        // guess: a close order goes to one account
        public boolean canClose(List<ia.Position> positions) {
            // Accounts are compared through their AccountSpec's equals. Example: three positions
            // in account A give true, positions in A and B give false, and an empty list gives
            // false.
            java.util.Set<Object> accounts = new java.util.HashSet<Object>();
            for (ia.Position position : positions) {
                accounts.add(position.accountSpec());
            }
            return !positions.isEmpty() && accounts.size() == 1;
        }

        /** Whether the session's position in the contract is short (the positions reported last). */
        public boolean isShort(int conid) {
            Double size = m_positionSizes.get(conid);
            // Sizes come from the last position replies; a zero size or an unknown conid is not
            // short.
            return size != null && size.doubleValue() < 0;
        }
    }

    /**
     * A volatile field, so any thread may set it.
     */
    public void setDvpBroker(String broker) {
        m_dvpBroker = broker;
    }

    /** The ticker panel of the main window: shown or not. */
    public ClientApp tickerPanel() {
        return this;
    }

    public boolean isShown() {
        return m_tickerPanelShown;
    }

    public void setTickerPanelShown(boolean shown) {
        m_tickerPanelShown = shown;
    }

    /** Opens tabs of the main window. */
    public ClientApp tabs() {
        return this;
    }

    /** Opens (shows) the main window's tab of the type; the ticker tab marks the ticker panel shown. */
    public void open(boolean activate, trader.tab.TabType type) {
        // The ticker tab alone changes state; every type brings the main frame forward when
        // activate is set.
        if (type == trader.tab.TabType.TICKERS) {
            m_tickerPanelShown = true;
        }
        if (activate && m_mainFrame != null) {
            m_mainFrame.toFront();
        }
    }

    /** Opens order tickets. */
    public ClientApp orders() {
        return this;
    }

    /** Opens the session's order entry on the contract (asked by conid when not known yet). */
    // guess: the entry window takes the contract; side, price, close flag and account are the ticket user's to set
    public void openOrder(javax.swing.JFrame owner, trader.order.OrderOrigin origin, int conid, double price, boolean isBuy,
            ClosePosition close, jalrotor.def.AccountSpec account) {
        // The contract is loaded by conid; when it arrives, the entry window shows it on the event
        // thread.
        m_contractCache.requestContract(conid, new trader.common.data.ContractListener() {
            @Override
            public void onContract(Contract2 contract) {
                invokeOnClientThread(() -> m_windowManager.getEntryWindow().show(contract));
            }

            @Override
            public void onError(String message) {
                // A load failure shows its message as an error dialog.
                showError(message);
            }
        });
    }


    // ---- the farms of market and historical data

    /** The engines (farm connections) of the type; none while the farm connections are not up. */
    List<rallero.HmdsEngine> engines(jconnection.service.ServiceType type) {
        // getConnectionManager creates a manager when none is registered.
        jconnection.ConnectionManager manager = getConnectionManager();
        if (manager == null) {
            return java.util.Collections.emptyList();
        }
        // MARKET_DATA selects the market data group; every other type selects the historical-data
        // group.
        return (type == jconnection.service.ServiceType.MARKET_DATA ? manager.getMarketDataGroup() : manager.getHmdsGroup()).getEngines();
    }

    /** The farms that serve contracts' data. */
    public ServiceKeys serviceKeys() {
        return new ServiceKeys();
    }

    public final class ServiceKeys {
        /** The market-data farms that can serve the contract. */
        // guess: the session routes no contract to a farm of its own; every market-data farm serves every contract
        public List<jconnection.service.ServiceKey> forContract(Contract2 contract) {
            List<jconnection.service.ServiceKey> keys = new java.util.ArrayList<jconnection.service.ServiceKey>();
            // One key per market-data engine, made from the engine's type and farm name; with no
            // engines the list is empty.
            for (rallero.HmdsEngine engine : engines(jconnection.service.ServiceType.MARKET_DATA)) {
                keys.add(new jconnection.service.ServiceKey(engine.getServiceType(), new jconnection.service.FarmKey(engine.getServiceId().getName())));
            }
            return keys;
        }
    }

    /** The farm engines of the session's data. */
    public FarmEngines marketData() {
        return new FarmEngines();
    }

    public final class FarmEngines {
        public FarmEngines engines() {
            return this;
        }

        /** The engine of the farm the key names; null when it is not connected. */
        public rallero.HmdsEngine engineFor(jconnection.service.ServiceKey key) {
            for (rallero.HmdsEngine engine : ClientApp.this.engines(key.getServiceType())) {
                // Matched by farm name among the engines of the key's type; the first match wins.
                if (engine.getServiceId().getName().equals(key.getFarm().getFarmName())) {
                    return engine;
                }
            }
            return null;
        }

        /** Writes each farm engine and its state. */
        public void dump(obtator.jutils.TextDumper out) {
            for (jconnection.service.ServiceType type : jconnection.service.ServiceType.values()) {
                for (rallero.HmdsEngine engine : ClientApp.this.engines(type)) {
                    // One line per engine: its type, its farm name, and connected or disconnected.
                    out.println(type + " " + engine.getServiceId().getName() + " " + (engine.isConnected() ? "connected" : "disconnected"));
                }
            }
        }
    }


    // ---- subscriptions of contracts' text results (ratios)

    private final SubscriptionService m_subscriptions = new SubscriptionService();

    /** The subscriptions of the contracts' text results (the ratios text "KEY=VALUE;..."). */
    public SubscriptionService subscriptionService() {
        return m_subscriptions;
    }

    /** The ratios of contracts (see {@link #subscriptionService()}). */
    public SubscriptionService getRatioService() {
        return m_subscriptions;
    }

    /**
     * The text result of each contract, by conid: a request gets the text that came, and every
     * later one, until cancelled.
     */
    public static final class SubscriptionService {
        /** The ratios request in tag 6040 (picked here; the server stand-in answers it): conid in 48; the answer's text in RATIOS. */
        public static final int REQUEST = 6170;
        public static final int RATIOS = 6171;

        /**
         * The last text per conid; every later delivery replaces it.
         */
        private final Map<Integer, String> m_texts = new java.util.concurrent.ConcurrentHashMap<Integer, String>();
        /**
         * Listeners per conid; they stay until cancel removes them.
         */
        private final Map<Integer, List<jclient.record.ResultListener>> m_listeners = new java.util.concurrent.ConcurrentHashMap<Integer, List<jclient.record.ResultListener>>();
        /**
         * The connection the answer listener was added to, so the listener is added once per
         * connection; guarded by this object's lock.
         */
        private jconnection.Connection m_listening;

        public void request(Contract2 contract, jclient.record.ResultListener listener) {
            // Added before the check, so the listener also gets every later delivery.
            m_listeners.computeIfAbsent(contract.getConid(), k -> new CopyOnWriteArrayList<jclient.record.ResultListener>()).add(listener);
            String text = m_texts.get(contract.getConid());
            // A known text is handed over at once on the caller's thread, and no request is sent.
            if (text != null) {
                listener.handleText(text);
            } else {
                // Each request made while no text is known sends again: two windows asking for
                // conid 42 before the answer arrives send two requests.
                send(contract.getConid());
            }
        }

        /** Asks the server for the contract's ratios; the answer (48 the conid, RATIOS the text) is delivered. */
        private void send(int conid) {
            ClientApp app = getInstance();
            jconnection.Connection connection = app == null ? null : app.getConnection();
            // With no instance or connection nothing is sent, though the listener stays queued for
            // a later delivery.
            if (connection == null) {
                return;
            }
            synchronized (this) {
                // After a reconnect with a new Connection object, the listener is added to that
                // connection too.
                if (m_listening != connection) {
                    connection.addMessageListener(jfix.FixMessage.USER_MESSAGE + String.valueOf(REQUEST), this::onAnswer);
                    m_listening = connection;
                }
            }
            // Sent through ClientApp.send, so it carries the next sequence number and is dropped
            // while disconnected.
            app.send(new jfix.FixRequest() {
                @Override
                public void writeTo(StringBuffer buffer) {
                    appendInt(buffer, 6040, REQUEST);
                    appendInt(buffer, 48, conid);
                }
            });
        }

        /**
         * Runs on the connection's thread for each answer of this kind.
         */
        private void onAnswer(String line) {
            jfix.SampleData answer = new jfix.SampleData(line);
            String conid = answer.getField(48), text = answer.getField(RATIOS);
            if (conid != null && text != null) {
                // A conid field that is not a number throws NumberFormatException here.
                deliver(Integer.parseInt(conid), text);
            } else {
                // An answer missing either field is logged with its field 58 and delivered to no
                // one.
                obtator.jutils.AppLogger.warn("Ratios of " + conid + ": " + answer.getField(58));
            }
        }

        public void cancel(Contract2 contract, Object listener) {
            // Removed by equals; a listener not registered for the conid is ignored.
            List<jclient.record.ResultListener> listeners = m_listeners.get(contract.getConid());
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        /** The text of the contract came: kept and handed to its listeners. */
        public void deliver(int conid, String text) {
            // Stored first, then handed to every listener of the conid on the caller's thread.
            m_texts.put(conid, text);
            List<jclient.record.ResultListener> listeners = m_listeners.get(conid);
            if (listeners != null) {
                for (jclient.record.ResultListener listener : listeners) {
                    listener.handleText(text);
                }
            }
        }
    }


    // ---- settings pages and placements of windows

    private final Map<String, String> m_openConfigs = new java.util.concurrent.ConcurrentHashMap<String, String>();
    /**
     * One placement store per session.
     */
    private final ConfigStore m_configStore = new ConfigStore();

    /** The window of the key shows its settings page under the settings-tree node while it is open. */
    public void registerConfig(String windowKey, String nodeKey, belvalio.Settings settings) {
        // One node per window key; registering the key again replaces its node.
        m_openConfigs.put(windowKey, nodeKey);
    }

    public void unregisterConfig(String windowKey, String nodeKey, belvalio.Settings settings) {
        // The two-argument remove drops the entry only while it still maps to this node: after
        // register(w, n1), register(w, n2) and unregister(w, n1), the key still maps to n2.
        m_openConfigs.remove(windowKey, nodeKey);
    }

    /** The settings node of the open window of the key; null when it is not open. */
    public String getConfigNode(String windowKey) {
        return m_openConfigs.get(windowKey);
    }

    /** The placements of the windows with settings pages, by window key. */
    public ConfigStore getConfigStore() {
        return m_configStore;
    }

    public static final class ConfigStore {
        private final Map<String, java.awt.Rectangle> m_bounds = new java.util.concurrent.ConcurrentHashMap<String, java.awt.Rectangle>();

        /** Keeps the frame's placement under the window key. */
        public void save(String windowKey, String nodeKey, javax.swing.JFrame frame) {
            // getBounds returns a new Rectangle, so later moves of the frame do not change what
            // was saved.
            m_bounds.put(windowKey, frame.getBounds());
        }

        /** The placement saved under the key; null when none was. */
        public java.awt.Rectangle getBounds(String windowKey) {
            // Null for a key that was never saved.
            return m_bounds.get(windowKey);
        }
    }

    /** Opens the settings window at a node. */
    public ConfigDialog getConfigDialog() {
        return new ConfigDialog();
    }

    public final class ConfigDialog {
        /** Opens the settings at the node's page, over the owner. */
        public void show(String nodeKey, String pageKey, Window owner) {
            getConfigurationManager().open(nodeKey, pageKey, owner);
        }
    }

    /** Restores windows from their saved configurations. */
    public WindowRestorer getWindowRestorer() {
        return new WindowRestorer();
    }

    public static final class WindowRestorer {
        /** Puts the window at its saved bounds and shows it as it was. */
        public void restoreWindow(ClientWindow window, belvalio.WindowConfiguration config) {
            java.awt.Rectangle bounds = config.getBounds();
            // A saved size of zero or less in either direction leaves the window's bounds as they
            // were; visibility is applied either way.
            if (bounds.width > 0 && bounds.height > 0) {
                window.setBounds(bounds);
            }
            window.setVisible(config.isVisible());
        }

        /** Restores the window, then puts its saved contents into it (its tabs). */
        public void restore(ClientWindow window, belvalio.WindowConfiguration config) {
            // Bounds and visibility first, then the contents.
            restoreWindow(window, config);
            // The window must also be a TabModel when the configuration has contents; each content
            // restores itself into it, in saved order.
            for (int i = 0; i < config.getContentCount(); i++) config.getContentAt(i).restore(getInstance(), (trader.tab.TabModel) window);
        }
    }


    // ---- the positions feed of the risk windows, single sign-on

    private final PositionManager m_positionManager = new PositionManager();

    /** The session's positions as the risk windows follow them. */
    public PositionManager getPositionManager() {
        return m_positionManager;
    }

    public static final class PositionManager {
        /**
         * Everyone added through addListener.
         */
        private final List<app.risk.DataListener> m_listeners = new CopyOnWriteArrayList<app.risk.DataListener>();
        /**
         * Listeners that asked for position updates; firePosition delivers to those present in
         * both lists.
         */
        private final List<app.risk.DataListener> m_subscribers = new CopyOnWriteArrayList<app.risk.DataListener>();

        public PositionManager getPositionFeed() {
            return this;
        }

        public void addListener(app.risk.DataListener listener) {
            m_listeners.add(listener);
        }

        public void removeListener(app.risk.DataListener listener) {
            m_listeners.remove(listener);
            // Removed from both lists, so a removed listener is no longer subscribed either.
            m_subscribers.remove(listener);
        }

        /** The listener wants the position updates of the session's accounts. */
        public void subscribePositions(app.risk.DataListener listener) {
            // A second subscribe is ignored, so a listener gets each update once.
            if (!m_subscribers.contains(listener)) {
                m_subscribers.add(listener);
            }
        }

        /** A position of the session changed (the portfolio's update handler calls this): each subscribed listener gets it. */
        public void firePosition(app.risk.DebugFlags position) {
            for (app.risk.DataListener listener : m_listeners) {
                // Example: a listener that was subscribed but never added hears nothing, and
                // neither does one that was added but never subscribed.
                if (m_subscribers.contains(listener)) {
                    listener.onData(position);
                }
            }
        }
    }

    /** Single sign-on to the account portal. */
    public ClientApp getSsoService() {
        return this;
    }

    /** Signs the user on to the action's portal page: the listener gets the user's properties and the page's address. */
    // guess: no sign-on request is in the protocol; the portal (sso.url, this machine by default) takes the logged-in user
    public feature.ssoserver.SsoAuthenticator getAuthenticator() {
        // Answers at once, on the caller's thread, with the user name as the single property.
        return (action, listener) -> {
            java.util.Properties properties = new java.util.Properties();
            properties.setProperty("user", m_userName);
            // The action builds the page address from the query text "user=" followed by the name.
            listener.onSuccess(properties, action.url("user=" + m_userName));
        };
    }


    // ---- the charts' services and tool bars

    private final ChartServices m_chartServices = new ChartServices();
    private final Toolbars m_toolbars = new Toolbars();

    /** What the charts use of the session: the tick details and the historical-data settings. */
    public ChartServices getChartServices() {
        return m_chartServices;
    }

    public static final class ChartServices {
        /**
         * One historical-data settings object per session.
         */
        private final cybezo.HmdsSettings m_hmdsSettings = new cybezo.HmdsSettings();

        public cybezo.HmdsSettings getHmdsSettings() {
            return m_hmdsSettings;
        }

        /** Shows the contract's description by the mouse (the chart's marker details). */
        public torlerel.TickModel getTickModel() {
            // A modal dialog over the event's component, on the caller's thread, titled with the
            // display symbol.
            return (contract, event) -> javax.swing.JOptionPane.showMessageDialog(event.getComponent(),
                    contract.getDescription(true), contract.getDisplaySymbol(), javax.swing.JOptionPane.PLAIN_MESSAGE);
        }

        /** The trading hours of contracts (from the session's price entries). */
        public TradingHoursService getTradingHoursService() {
            return new TradingHoursService();
        }
    }

    public static final class TradingHoursService {
        /** Asks the contract's trading hours; the listener gets its entry once (NONE when the contract has none). */
        public void requestSchedule(Contract2 contract, feature.lh.ScheduleListener listener) {
            // Reaches the session through getInstance(), so a ClientApp must exist.
            getInstance().priceEntries().request(contract, listener::onSchedule);
        }
    }

    /** The session's tool bars: the charts' tool bars and the buttons that follow the theme. */
    public Toolbars getToolbars() {
        return m_toolbars;
    }

    public final class Toolbars {
        /**
         * Chart tool bars, each with the selector group of its window.
         */
        private final Map<Object, feature.selector.SelectorGroup> m_chartToolbars = new java.util.concurrent.ConcurrentHashMap<Object, feature.selector.SelectorGroup>();
        /**
         * Themed views, each with the selector group of its window; entries are never removed
         * here.
         */
        private final Map<veldaren.plaf.ThemeAware, feature.selector.SelectorGroup> m_buttonThemes = new java.util.concurrent.ConcurrentHashMap<veldaren.plaf.ThemeAware, feature.selector.SelectorGroup>();

        public Toolbars getChartToolbars() {
            return this;
        }

        public Toolbars getButtonThemes() {
            return this;
        }

        /** The actions a chart tool bar may show: all but a feature the session has off. */
        public jtoolbar.ToolbarModel getModel() {
            // Actions that are not selectors are always shown; a selector action is shown when its
            // feature is enabled.
            return action -> !(action instanceof feature.selector.Selector) || isFeatureEnabled((feature.selector.Selector) action);
        }

        /** Keeps the chart tool bar with the selector of its window. */
        public void register(com.ib.chart.gui.ChartToolBar toolbar, feature.selector.SelectorGroup selector) {
            m_chartToolbars.put(toolbar, selector);
        }

        /** Keeps the button view that follows the theme, with the selector of its window. */
        public void register(veldaren.plaf.ThemeAware view, feature.selector.SelectorGroup selector) {
            m_buttonThemes.put(view, selector);
        }

        /** The themed button views of the selector's window. */
        public List<veldaren.plaf.ThemeAware> getViews(feature.selector.SelectorGroup selector) {
            List<veldaren.plaf.ThemeAware> views = new java.util.ArrayList<veldaren.plaf.ThemeAware>();
            // Groups are compared by identity, and the views come back in no defined order.
            m_buttonThemes.forEach((view, group) -> {
                if (group == selector) {
                    views.add(view);
                }
            });
            return views;
        }
    }


    /** Asks the server again for the positions and values of the account (after its configuration changed). */
    public boolean load(String account) {
        // The positions request goes first, with a fresh id. && stops there when it is not sent,
        // so values are asked for after positions went out, and the result is true when both lines
        // were sent.
        return sendLine(jalrotor.AccountMessages.positionsRequest(nextId(), account))
                && sendLine(jalrotor.AccountMessages.accountValuesRequest(account));
    }


    // ---- selectors (menu icons, feature selection), alerts, scanner orders, sizes, spreads

    private final SelectorManager m_selectorManager = new SelectorManager();

    /** The session's selectors: who hears a selection, and the menus that show selector icons. */
    public SelectorManager getSelectorManager() {
        return m_selectorManager;
    }

    public SelectorManager selectorManager() {
        return getSelectorManager();
    }

    public static final class SelectorManager {
        /**
         * Callbacks with the item they registered for; registering the same callback again
         * replaces its item.
         */
        private final Map<feature.selector.SelectorCallback, feature.selector.Selector> m_callbacks = new java.util.concurrent.ConcurrentHashMap<feature.selector.SelectorCallback, feature.selector.Selector>();
        /**
         * Weak keys, so a menu that is no longer referenced elsewhere drops out. WeakHashMap is
         * not synchronized, hence the synchronized accessors.
         */
        private final Map<javax.swing.JPopupMenu, feature.selector.SelectorState> m_menus = new java.util.WeakHashMap<javax.swing.JPopupMenu, feature.selector.SelectorState>();

        /** The callback hears each selection of the item until the handle is released. */
        public feature.selector.SelectorHandle register(feature.selector.SelectorItem item, feature.selector.SelectorCallback callback) {
            m_callbacks.put(callback, item);
            // Releasing the handle removes the callback, whatever item it is registered with by
            // then.
            return () -> m_callbacks.remove(callback);
        }

        /** The user picked (or cleared) the entry's selector: the callbacks of its item hear of a pick. */
        public void select(feature.selector.SelectorEntry entry, boolean on) {
            feature.selector.Selector selector = entry.getSelector();
            // Clearing a selector (on false) notifies no one, and neither does a selector that is
            // not a SelectorItem.
            if (on && selector instanceof feature.selector.SelectorItem) {
                m_callbacks.forEach((callback, item) -> {
                    // Items are matched by key equality, so callbacks registered with a different
                    // item object that has the same key are told too.
                    if (item.key().equals(selector.key())) {
                        callback.onSelected((feature.selector.SelectorItem) selector);
                    }
                });
            }
        }

        public SelectorManager getMenuRegistry() {
            return this;
        }

        /** The menu shows the selector icons of the state. */
        public synchronized void register(javax.swing.JPopupMenu menu, feature.selector.SelectorState state) {
            m_menus.put(menu, state);
        }

        /** The selector state of the menu; null when it was not registered. */
        public synchronized feature.selector.SelectorState getState(javax.swing.JPopupMenu menu) {
            return m_menus.get(menu);
        }

        public SelectorManager getMenuSupport() {
            return this;
        }

        /** The menu (or menu element) joins the selector group of its window. */
        public void attach(javax.swing.JMenu menu, feature.selector.SelectorGroup group) {
            // The group itself tracks the menu; this manager keeps nothing.
            group.register(menu);
        }

        public void attach(javax.swing.JPopupMenu menu, feature.selector.SelectorGroup group) {
            group.register(menu);
        }

        public void attachElement(javax.swing.MenuElement element, feature.selector.SelectorGroup group) {
            group.register(element);
        }
    }

    private final AlertCenter m_alertCenter = new AlertCenter();

    /** The alerts of the session by symbol. */
    public AlertCenter getAlertCenter() {
        return m_alertCenter;
    }

    public final class AlertCenter {
        /**
         * Alert records in insertion order; copy-on-write, so reads need no lock.
         */
        private final List<trader.alert.data.AlertRecord> m_records = new CopyOnWriteArrayList<trader.alert.data.AlertRecord>();

        public AlertCenter getRecords() {
            return this;
        }

        /** The alert watching the symbol; null when none does. */
        public trader.alert.data.AlertRecord findBySymbol(String symbol) {
            for (trader.alert.data.AlertRecord record : m_records) {
                // The first record with an equal symbol wins.
                if (record.getSymbol().equals(symbol)) {
                    return record;
                }
            }
            return null;
        }

        /** An alert was made: kept, and the alert service's listeners told. */
        public void add(trader.alert.data.AlertRecord record) {
            m_records.add(record);
            // The alert service's listeners hear every add and remove, on the caller's thread.
            m_alertService.fireAlertsChanged();
        }

        public void remove(trader.alert.data.AlertRecord record) {
            m_records.remove(record);
            m_alertService.fireAlertsChanged();
        }
    }

    /**
     * Orders by template id; entries are never removed here, even once the orders leave the book.
     */
    private final Map<Object, List<SelectionModel>> m_templateOrders = new java.util.concurrent.ConcurrentHashMap<Object, List<SelectionModel>>();

    /** The orders of the session, by the scanner template they were placed from. */
    public ClientApp getTrading() {
        return this;
    }

    public ClientApp getOrders() {
        return this;
    }

    /** The order was placed from a window of the template. */
    // guess: the scanner windows that place orders are to register them here
    public void addTemplateOrder(scanner.sidecar.vehicle.SidecarScannerTemplate template, SelectionModel order) {
        // A template without an id cannot be stored, because the concurrent map rejects a null
        // key.
        m_templateOrders.computeIfAbsent(template.getId(), k -> new CopyOnWriteArrayList<SelectionModel>()).add(order);
    }

    /** The orders placed from the template that are still in the order book. */
    public List<SelectionModel> findByTemplate(scanner.sidecar.vehicle.SidecarScannerTemplate template) {
        List<SelectionModel> orders = new java.util.ArrayList<SelectionModel>();
        // A template without an id, or with no orders placed, gives an empty list.
        List<SelectionModel> placed = template.getId() == null ? null : m_templateOrders.get(template.getId());
        if (placed != null) {
            // The book's orders are taken once into a list; each placed order is kept when the
            // book contains an equal one, in placement order.
            List<SelectionModel> inBook = java.util.Arrays.asList(m_orderBook.getOrders());
            for (SelectionModel order : placed) {
                if (inBook.contains(order)) {
                    orders.add(order);
                }
            }
        }
        return orders;
    }

    private final SizeSettings m_sizeSettings = new SizeSettings();

    /** How order sizes step in the session (the size lists of the quote displays). */
    public SizeSettings sizeSettings() {
        return m_sizeSettings;
    }

    public SizeSettings getLotRules() {
        return m_sizeSettings;
    }

    private final SpreadRegistry m_spreadRegistry = new SpreadRegistry();

    /** Who hears of the custom spreads the user makes. */
    public SpreadRegistry getSpreadRegistry() {
        return m_spreadRegistry;
    }

    public static final class SpreadRegistry {
        /**
         * A copy-on-write listener list; fire runs on the caller's thread.
         */
        private final List<Callback<feature.customspread.CustomSpread>> m_listeners = new CopyOnWriteArrayList<Callback<feature.customspread.CustomSpread>>();

        public void register(Callback<feature.customspread.CustomSpread> listener) {
            m_listeners.add(listener);
        }

        public void unregister(Callback<feature.customspread.CustomSpread> listener) {
            m_listeners.remove(listener);
        }

        /** A custom spread was made or changed: each listener gets it. */
        public void fire(feature.customspread.CustomSpread spread) {
            for (Callback<feature.customspread.CustomSpread> listener : m_listeners) {
                listener.onComplete(spread);
            }
        }
    }

    /** The market data services: the indicative (underlying) contracts of options. */
    public ClientApp getMarketDataManager() {
        return this;
    }

    public ClientApp getIndicativeService() {
        return this;
    }

    /** Asks the indicative contract of the contract (see {@link cybezo.histogram.IndicativeContractResolver#requestIndicative}). */
    public void requestContract(Contract2 contract, cybezo.histogram.ContractCallback callback) {
        // Delegates to the indicative resolver, creating it if needed.
        getIndicativeContractResolver().requestIndicative(contract, callback);
    }

    /** The order type flags of the contract the fields name, as the session knows it; flags with no features when it does not. */
    public syvivio.OrderTypeFlags findOrderTypeFlags(String symbol, String exchange, String localSymbol, jfix.SecType secType, String currency, String tradingClass) {
        for (Contract2 contract : m_contractCache.contracts()) {
            // A linear scan of every cached contract. Symbol and exchange must match and must not
            // be null, while a null currency or local symbol matches any. The first contract that
            // has flags wins.
            if (contract.getSecType() == secType && symbol.equals(contract.getSymbol()) && exchange.equals(contract.getExchange())
                    && (currency == null || currency.equals(contract.getCurrency()))
                    && (localSymbol == null || localSymbol.equals(contract.getLocalSymbol()))
                    && contract.getOrderTypeFlags() != null) {
                return contract.getOrderTypeFlags();
            }
        }
        // No match gives flags with no features.
        return new syvivio.OrderTypeFlags(null, java.util.Collections.<String>emptySet(), false);
    }


    // ---- UI services: drag and drop of contracts, the windows selected per group

    private final Ui m_ui = new Ui();

    public Ui getUi() {
        return m_ui;
    }

    public final class Ui {
        /**
         * The selected window per group; the concurrent map stores no null group or window.
         */
        private final Map<pelbetec.selection.SelectionGroup, Object> m_selected = new java.util.concurrent.ConcurrentHashMap<pelbetec.selection.SelectionGroup, Object>();
        // guess: windows drag their "contract" property between each other
        private final javax.swing.TransferHandler m_transferHandler = new javax.swing.TransferHandler("contract");

        public Ui getDragAndDrop() {
            return this;
        }

        /** The handler that drags contracts between windows. */
        public javax.swing.TransferHandler getTransferHandler() {
            return m_transferHandler;
        }

        public Ui getSelectionManager() {
            return this;
        }

        /** The window becomes the selection of the group. */
        public void select(Object window, pelbetec.selection.SelectionGroup group) {
            // Replaces the group's earlier selection.
            m_selected.put(group, window);
        }

        /** The window selected in the group; null when none is. */
        public Object getSelected(pelbetec.selection.SelectionGroup group) {
            return m_selected.get(group);
        }
    }

    /** The text the user searched for last (the search prompt starts with it). */
    private volatile String m_searchContext = "";

    public String getSearchContext() {
        return m_searchContext;
    }

    public void setSearchContext(String text) {
        // Null is kept as "", so the prompt never starts from null.
        m_searchContext = text == null ? "" : text;
    }

    /** The column layouts of the session (see {@link Workspace#getLayoutManager()}). */
    public jcolumn.ArLayout getLayoutManager() {
        // Read through the workspace on each call.
        return m_workspace.getLayoutManager().getLayouts();
    }


    // ---- queries to retry, handled executions, contract details

    private final RetryQueue m_retryQueue = new RetryQueue();
    /**
     * Entry ids the user acted on; a concurrent set, never cleared here.
     */
    private final java.util.Set<Integer> m_handledEntries = java.util.concurrent.ConcurrentHashMap.newKeySet();

    /** The queries that failed while the session reconnected, to be sent again once it is logged on. */
    public RetryQueue getRetryQueue() {
        return m_retryQueue;
    }

    // guess: whoever sends the queries takes them back with drain() after the logon
    public static final class RetryQueue {
        /**
         * Query text to listener, in insertion order. Adding a query that is already waiting
         * replaces its listener but keeps its place: add(q1), add(q2), add(q1) drains as q1, q2,
         * with q1's second listener.
         */
        private final Map<String, elrelin.QueryListener> m_queries = new java.util.LinkedHashMap<String, elrelin.QueryListener>();

        public synchronized void add(String query, elrelin.QueryListener listener) {
            m_queries.put(query, listener);
        }

        /** The queries waiting, with their listeners; the queue is empty afterwards. */
        public synchronized Map<String, elrelin.QueryListener> drain() {
            // Copy and clear happen under the one lock, so a query is handed out once even when an
            // add runs concurrently.
            Map<String, elrelin.QueryListener> queries = new java.util.LinkedHashMap<String, elrelin.QueryListener>(m_queries);
            m_queries.clear();
            return queries;
        }
    }

    /** Marks the entries (executions) the user acted on as handled. */
    public ClientApp getEntryService() {
        return this;
    }

    /**
     * Marks the id; marking it twice changes nothing.
     */
    public void handle(int entryId) {
        m_handledEntries.add(entryId);
    }

    public boolean isHandled(int entryId) {
        return m_handledEntries.contains(entryId);
    }

    /**
     * One details cache per session.
     */
    private final ContractDetailsCache m_detailsCache = new ContractDetailsCache();

    /** The details of the contracts (see {@link Contract2#getDetails()}). */
    public ContractDetailsCache getDetailsCache() {
        return m_detailsCache;
    }


    // ---- order creation: its events and the validation of presets against orders

    private final OrderService m_orderService = new OrderService();

    /** The events of order creation, and the validation runs of presets. */
    public OrderService getOrderService() {
        return m_orderService;
    }

    public final class OrderService {
        /**
         * Creation-event listeners, told in registration order.
         */
        private final List<java.util.function.Consumer<trader.order.proc.OrderCreationEvent>> m_listeners = new CopyOnWriteArrayList<java.util.function.Consumer<trader.order.proc.OrderCreationEvent>>();
        /**
         * Conflict pairs per validation run id; runs are never removed here.
         */
        private final Map<Integer, List<SelectionModel[]>> m_conflicts = new java.util.concurrent.ConcurrentHashMap<Integer, List<SelectionModel[]>>();

        public OrderService getEventBus() {
            return this;
        }

        public OrderService getValidation() {
            return this;
        }

        public void subscribe(java.util.function.Consumer<trader.order.proc.OrderCreationEvent> listener) {
            m_listeners.add(listener);
        }

        public void unsubscribe(java.util.function.Consumer<trader.order.proc.OrderCreationEvent> listener) {
            m_listeners.remove(listener);
        }

        /** Each listener gets the event. */
        public void publish(trader.order.proc.OrderCreationEvent event) {
            for (java.util.function.Consumer<trader.order.proc.OrderCreationEvent> listener : m_listeners) {
                listener.accept(event);
            }
        }

        /** Opens a validation run for orders of the contract; its reference id. */
        public int create(Contract2 contract, OrderCreator creator, int parentId) {
            int refId = nextId();
            // The run's id comes from the session-wide nextId, so it never repeats another run's
            // id.
            m_conflicts.put(refId, new CopyOnWriteArrayList<SelectionModel[]>());
            return refId;
        }

        /** Marks the target order of the run in conflict with the container's preset, or clears its mark. */
        public void markConflict(int refId, SelectionModel container, SelectionModel target, boolean conflict) {
            List<SelectionModel[]> conflicts = m_conflicts.computeIfAbsent(refId, k -> new CopyOnWriteArrayList<SelectionModel[]>());
            // One entry per target, matched by identity: marking target T in conflict twice leaves
            // one pair, and marking it clear removes that pair.
            conflicts.removeIf(pair -> pair[1] == target);
            if (conflict) {
                conflicts.add(new SelectionModel[] {container, target});
            }
        }

        /** The orders of the run in conflict, each with its container. */
        public List<SelectionModel[]> getConflicts(int refId) {
            List<SelectionModel[]> conflicts = m_conflicts.get(refId);
            // An unknown run gives an empty immutable list; a known run gives its live list.
            return conflicts == null ? java.util.Collections.<SelectionModel[]>emptyList() : conflicts;
        }
    }


    /**
     * Asks the server for the combo contract of the request (by conid, else by symbol on the
     * exchange); the factory's handler for the request, user and window gets the definitions.
     */
    public void requestCombo(ClientUser user, ComboContractRequest request, elrelin.WindowContext context, jalrorio.data.ComboFactory factory) {
        ContractResponseHandler handler = factory.createHandler(request, user, context);
        jfix.LookupRequest lookup = new jfix.LookupRequest();
        // A positive conid wins; otherwise the combo is looked up by symbol and exchange as a BAG.
        if (request.getConId() > 0) {
            lookup.setConId(request.getConId());
        } else {
            lookup.setSymbol(request.getSymbol());
            lookup.setExchange(request.getExchange());
            lookup.setSecType(jfix.SecType.BAG);
        }
        // The handler made first receives the answer's choices as a SecDefResponse.
        m_contractCache.send(lookup, choices -> handler.process(new elrelin.SecDefResponse(choices)));
    }

    /** Tells the listeners of each font type when the user's settings of that type change. */
    private final SettingsNotifier m_settingsNotifier = new SettingsNotifier();

    public SettingsNotifier getSettingsNotifier() {
        return m_settingsNotifier;
    }

    /** Where the settings' changes are heard (see {@link SettingsNotifier}). */
    public SettingsNotifier getPropertySource() {
        return m_settingsNotifier;
    }

    /** The look of the windows (fonts, colours): its listeners hear each change (see {@link SettingsNotifier}). */
    public SettingsNotifier getLookSettings() {
        return m_settingsNotifier;
    }

    public static final class SettingsNotifier {
        /**
         * Font listeners by font type; a type's list stays after its last listener is removed.
         */
        private final Map<Object, List<SettingsListener>> m_listeners = new java.util.concurrent.ConcurrentHashMap<Object, List<SettingsListener>>();
        /**
         * Listeners of every change. PropertyChangeSupport skips an event whose old and new values
         * are equal and non-null.
         */
        private final java.beans.PropertyChangeSupport m_all = new java.beans.PropertyChangeSupport(this);

        /** The listener gets the font of the type each time the user changes it. */
        public void addListener(Object fontType, SettingsListener listener) {
            // The type is any object used as a key, so equals and hashCode decide which listeners
            // share a type.
            m_listeners.computeIfAbsent(fontType, k -> new CopyOnWriteArrayList<SettingsListener>()).add(listener);
        }

        public void removeListener(Object fontType, SettingsListener listener) {
            List<SettingsListener> listeners = m_listeners.get(fontType);
            if (listeners != null) {
                listeners.remove(listener);
            }
        }

        /** The font of the type changed: its listeners apply it. */
        public void fireFontChanged(Object fontType, Font font) {
            List<SettingsListener> listeners = m_listeners.get(fontType);
            if (listeners != null) {
                for (SettingsListener listener : listeners) {
                    listener.applyFont(font);
                }
            }
            // With a null old value, the font event reaches the all-changes listeners each time,
            // after the typed listeners have heard it.
            m_all.firePropertyChange("font", null, font);
        }

        /** The listener hears every change of the settings. */
        public void addListener(java.beans.PropertyChangeListener listener) {
            m_all.addPropertyChangeListener(listener);
        }

        public void removeListener(java.beans.PropertyChangeListener listener) {
            m_all.removePropertyChangeListener(listener);
        }

        public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
            addListener(listener);
        }

        public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
            removeListener(listener);
        }

        /** A setting changed: the listeners of every change hear it. */
        public void fireChanged(String name, Object oldValue, Object newValue) {
            // Example: fireChanged("x", 1, 1) sends nothing, while fireChanged("x", null, 1) sends
            // an event.
            m_all.firePropertyChange(name, oldValue, newValue);
        }
    }


    /** Connects the farms (see jconnection.ConnectionManager). */
    public jconnection.ConnectionManager getServiceConnector() {
        return getConnectionManager();
    }

    /**
     * Read once from the system property at construction; setMiscUrls replaces it.
     */
    private volatile String m_miscUrls = System.getProperty("misc.urls", "");

    /** The addresses the session's help and web pages use (the setting misc.urls). */
    public ClientApp getUrlSettings() {
        return this;
    }

    public String getMiscUrls() {
        return m_miscUrls;
    }

    public void setMiscUrls(String urls) {
        // Null is kept as "".
        m_miscUrls = urls == null ? "" : urls;
    }

    /** The order ticket's settings: whether the side of a new order comes from its preset. */
    public ClientApp getTicketSettings() {
        return this;
    }

    /** The order's side comes from its preset when the order has a preset and the user did not pick a side. */
    public boolean presetsSide(SelectionModel order) {
        // True when the order is not empty, carries a preset, and the flag "ticketSideFromUser" is
        // not set.
        return !SelectionModel.isEmpty(order) && order.getOrderDefault() != null && !flag("ticketSideFromUser");
    }


    private trader.tab.TickerType m_activeTab;
    private final WindowRegistry m_windowRegistry = new WindowRegistry();

    /** The page of the tab the user works in, and its selected row. */
    public synchronized trader.tab.TickerType getActiveTab() {
        if (m_activeTab == null) {
            // Created on the first call with this session; synchronized.
            m_activeTab = new trader.tab.TickerType(this);
        }
        return m_activeTab;
    }

    /** The feature windows of the session by name, each enabled or not. */
    public WindowRegistry getWindowRegistry() {
        return m_windowRegistry;
    }

    // guess: the feature windows register themselves by name; updates go to the enabled ones
    public static final class WindowRegistry {
        /**
         * Entries by name, in a concurrent map.
         */
        private final Map<String, Entry> m_entries = new java.util.concurrent.ConcurrentHashMap<String, Entry>();

        public boolean hasEntry(String name) {
            return m_entries.containsKey(name);
        }

        public Entry getEntry(String name) {
            return m_entries.get(name);
        }

        public Entry register(String name) {
            // Registering a name that is already present returns the existing entry and keeps its
            // enabled state.
            return m_entries.computeIfAbsent(name, k -> new Entry());
        }

        public void unregister(String name) {
            // A later register of the name makes a fresh entry, enabled again.
            m_entries.remove(name);
        }

        public static final class Entry {
            /**
             * New entries start enabled.
             */
            private volatile boolean m_enabled = true;

            public boolean isEnabled() {
                return m_enabled;
            }

            public void setEnabled(boolean enabled) {
                m_enabled = enabled;
            }
        }
    }


    /** What the product shows of the session: its title and the account it trades for. */
    public ProductInfo getProductInfo() {
        return new ProductInfo();
    }

    public final class ProductInfo {
        /** The code of the account the session trades for. */
        public String getAccountInfo() {
            // The account number, or the selected account when no number was set.
            return m_accountNumber != null ? m_accountNumber : m_selectedAccount;
        }

        /** The application's title, with the user's name when asked. */
        public String getTitle(boolean withUser) {
            // Example: title "T" and user "u1" give "T - u1" with the user and "T" without.
            return withUser ? getAppTitle() + " - " + m_userName : getAppTitle();
        }
    }

    /** The configuration of the session (see {@link #getConfig()}). */
    public Config getConfiguration() {
        return m_config;
    }


    /** The advisor's accounts and groups (accounts(), groups()) and the notice of their change. */
    public ClientApp accountGroups() {
        return this;
    }

    /** The advisor's groups or accounts changed: the listeners of the account models are told. */
    public void notifyChanged(boolean reload) {
        // Tells the models listeners, on the caller's thread.
        fireModelsChanged();
    }


    private final feature.hedgesvc.HedgeService m_hedgeService = new feature.hedgesvc.HedgeService();
    private final ClearingService m_clearingService = new ClearingService();

    /** The current account code (see {@link #getSelectedAccount()}, the session's account while none is selected). */
    public String account() {
        // The selected account first, else the account number; null when neither was set.
        return m_selectedAccount != null ? m_selectedAccount : m_accountNumber;
    }

    /** Sends the portfolio hedge orders and hears their answers. */
    public feature.hedgesvc.HedgeService hedgeService() {
        return m_hedgeService;
    }

    /** The clearing requests of contracts. */
    public ClearingService getClearingService() {
        return m_clearingService;
    }

    /**
     * Clearing requests by conid: each listener gets every update of its contract's clearing,
     * until the completed or cancelled entry.
     */
    // guess: no clearing request is in the protocol yet; whoever reads the server's clearing answer calls deliver
    public static final class ClearingService {
        /**
         * Listeners per conid until a last entry ends them.
         */
        private final Map<Integer, List<feature.clearing.ClearingListener>> m_listeners = new java.util.concurrent.ConcurrentHashMap<Integer, List<feature.clearing.ClearingListener>>();

        public void requestClearing(Contract2 contract, feature.clearing.ClearingListener listener) {
            // Each listener added gets every later update of its conid; adding the same one twice
            // makes it hear each update twice.
            m_listeners.computeIfAbsent(contract.getConid(), k -> new CopyOnWriteArrayList<feature.clearing.ClearingListener>()).add(listener);
        }

        /** An update of the contract's clearing came; a completed or cancelled one ends the requests. */
        public void deliver(int conid, feature.clearing.ClearingEntry entry, boolean last) {
            // A last entry removes the listeners before they are told, so requests made afterwards
            // start a new list and do not get that final entry.
            List<feature.clearing.ClearingListener> listeners = last ? m_listeners.remove(conid) : m_listeners.get(conid);
            if (listeners != null) {
                for (feature.clearing.ClearingListener listener : listeners) {
                    listener.onClearing(entry);
                }
            }
        }
    }


    /** The main page's table: its selected quote rows. */
    public MainTable mainTable() {
        return new MainTable();
    }

    public final class MainTable {
        /** The selected row when it is a quote row; null otherwise. */
        public QuoteRow selectedRow() {
            // Quote rows alone count; any other selected row, or no page, gives null.
            PageTableModel page = getPageModel();
            RowItem row = page == null ? null : page.selectedRow();
            return row instanceof QuoteRow ? (QuoteRow) row : null;
        }

        /** The selected quote rows, in table order. */
        public SelectedRow[] selectedRows() {
            List<SelectedRow> rows = new java.util.ArrayList<SelectedRow>();
            PageTableModel page = getPageModel();
            javax.swing.JTable table = page == null ? null : page.getTable();
            if (table != null) {
                // getSelectedRows gives view indexes in ascending order, and each is converted to
                // a model index before the row is read.
                for (int index : table.getSelectedRows()) {
                    RowItem row = page.getRow(table.convertRowIndexToModel(index));
                    // Rows that are not quote rows are skipped, so the array can be shorter than
                    // the selection.
                    if (row instanceof QuoteRow) {
                        rows.add(new SelectedRow((QuoteRow) row));
                    }
                }
            }
            return rows.toArray(new SelectedRow[rows.size()]);
        }
    }


    /** The selectors of the session: their features, and which one the selection bar shows open. */
    public Selectors selectors() {
        return new Selectors();
    }

    public final class Selectors {
        public feature.selector.Features features() {
            // The feature selector's features.
            return m_featureSelector.getFeatures();
        }

        /** Whether the selector is the one the selection bar opened last. */
        public boolean isOpen(feature.selector.Selector selector) {
            feature.selector.Selector selected = m_selectionBar.getSelected();
            // Compared by key, not identity: a selector with the same key as the bar's counts as
            // open.
            return selected != null && selected.key().equals(selector.key());
        }

        /** Opens the selector: the selection bar shows it. */
        public void open(feature.selector.Selector selector) {
            // The selection bar replaces whatever it showed before.
            m_selectionBar.select(selector);
        }
    }


    /** The historical-data client of the session: its gap-fill streams by farm, and the cancels it sends. */
    public HmdsClient getHmdsClient() {
        return new HmdsClient();
    }

    public final class HmdsClient {
        public HmdsClient getDispatcher() {
            return this;
        }

        public HmdsClient getStreamRegistry() {
            return this;
        }

        /** The gap-fill stream of the farm; null when none runs there. */
        public solleza.update.GapFillStream find(jconnection.service.ServiceId service) {
            // Found through the router's gap-fill manager; null when no stream runs for the
            // service.
            return getHmdsRouter().getUpdates().getManagerForService(service);
        }

        /** Cancels the farm's request of the id (its data has no receiver any more). */
        public void sendCancel(int requestId, jconnection.service.ServiceId service) {
            // Sent through the router for the given farm.
            getHmdsRouter().cancelChart(requestId, service);
        }
    }


    private final ConnectionRegistry m_connectionRegistry = new ConnectionRegistry();

    /** Who waits on which farm connection: told when it drops. */
    public ConnectionRegistry connectionRegistry() {
        return m_connectionRegistry;
    }

    // guess: the farm engines are to call fireDisconnected when their socket drops
    public static final class ConnectionRegistry {
        /** The session's server connection (its settings say how it runs); null before it is registered. */
        public obtator.jconnection.ServerConnection getConnection() {
            // A static nested class may call the outer class's private service() through an
            // instance; this throws when no ClientApp exists.
            return ClientApp.instance().service(obtator.jconnection.ServerConnection.class);
        }

        /**
         * Listeners tied to one socket; they are told on its first drop and then dropped.
         */
        private final Map<jconnection.service.ClientSocket, List<rallero.DisconnectListener>> m_bySocket = new java.util.concurrent.ConcurrentHashMap<jconnection.service.ClientSocket, List<rallero.DisconnectListener>>();
        /**
         * Listeners told of every drop; they stay until detach.
         */
        private final List<rallero.DisconnectListener> m_all = new CopyOnWriteArrayList<rallero.DisconnectListener>();

        /** The listener hears when the socket's connection drops. */
        public void attach(jconnection.service.ClientSocket socket, rallero.DisconnectListener listener) {
            m_bySocket.computeIfAbsent(socket, k -> new CopyOnWriteArrayList<rallero.DisconnectListener>()).add(listener);
        }

        /** The listener hears when any farm connection drops. */
        public void attach(rallero.DisconnectListener listener) {
            m_all.add(listener);
        }

        public void detach(rallero.DisconnectListener listener) {
            // Removed from the global list and from every socket's list.
            m_all.remove(listener);
            for (List<rallero.DisconnectListener> listeners : m_bySocket.values()) {
                listeners.remove(listener);
            }
        }

        /** The socket's connection dropped: its listeners and those of every connection are told, once. */
        public void fireDisconnected(jconnection.service.ClientSocket socket, obtator.jconnection.DisconnectReason reason) {
            // A copy of the global listeners is taken first, so listeners attached or detached
            // during the calls do not change who is told now.
            List<rallero.DisconnectListener> listeners = new java.util.ArrayList<rallero.DisconnectListener>(m_all);
            // The socket's listeners are removed, so a second drop of the same socket does not
            // tell them again; a listener in both lists is told twice.
            List<rallero.DisconnectListener> ofSocket = m_bySocket.remove(socket);
            if (ofSocket != null) {
                listeners.addAll(ofSocket);
            }
            for (rallero.DisconnectListener listener : listeners) {
                // Each listener gets its three calls in sequence before the next listener starts.
                listener.onBeforeDisconnect();
                listener.onDisconnect(reason);
                listener.onAfterDisconnect();
            }
        }
    }


    /** Feeds simulated top-of-book data to contracts (the developer simulations). */
    public TopDataSimulator getTopDataSimulator() {
        return new TopDataSimulator();
    }

    public static final class TopDataSimulator {
        /** The request's prices (in ticks of its minimum tick) and sizes become the contract's quote and last trade. */
        public void simulate(jccp.TopDataRequest request) {
            // The prices in the request are counts of the request's minimum tick.
            apply(request.getContract(), request, request.getMinTick());
        }

        /** The same, with the prices in ticks of the rule's minimum tick. */
        public void simulateWithRule(Contract2 contract, jccp.TopDataRequest request, OrderDetails.TickRule rule) {
            // The same conversion with the rule's tick, applied to the given contract instead of
            // the request's.
            apply(contract, request, rule.getMinTick());
        }

        private static void apply(Contract2 contract, jccp.TopDataRequest request, double tick) {
            OrderDetails details = contract.getDetails();
            // A field absent from the request keeps the current value; a present one is its tick
            // count times the tick size. Example: bid 101 with tick 0.25 becomes 25.25.
            double bid = request.getBid() != null ? request.getBid().getValue() * tick : details.getBid();
            double ask = request.getAsk() != null ? request.getAsk().getValue() * tick : details.getAsk();
            int bidSize = request.getBidSize() != null ? request.getBidSize().getValue() : details.getBidSide();
            int askSize = request.getAskSize() != null ? request.getAskSize().getValue() : details.getAskSide();
            // Bid and ask are set together with their sizes in one call.
            details.setQuote(bid, bidSize, ask, askSize);
            if (request.getLast() != null) {
                // A last trade given without a size is added with size 0.
                details.addTrade(request.getLast().getValue() * tick, request.getLastSize() != null ? request.getLastSize().getValue() : 0, true);
            }
            // Published once, after both quote and trade are set, so listeners see both in one
            // update.
            details.getSink().publishUpdate(details);
        }
    }


    /**
     * The contracts of each news source, by source: a task waiting for a source's contracts runs
     * once they are set (the handler of the server's news-source contracts calls setContracts).
     */
    // guess: no request for a source's contracts is in the protocol yet
    public static final class NewsContracts {
        /**
         * Contracts by source, kept until replaced.
         */
        private final Map<Object, jclient.prodchooser.ProductSelection> m_selections = new java.util.concurrent.ConcurrentHashMap<Object, jclient.prodchooser.ProductSelection>();
        /**
         * Tasks waiting for a source's contracts.
         */
        private final Map<Object, List<Runnable>> m_waiting = new java.util.concurrent.ConcurrentHashMap<Object, List<Runnable>>();

        /** Runs the task now when the source's contracts are known, else once they are. */
        public void runWhenLoaded(feature.rss.newswire.NewsItem source, Runnable task) {
            if (m_selections.containsKey(source)) {
                // For a source that is already known, the task runs at once on the caller's
                // thread.
                task.run();
            } else {
                m_waiting.computeIfAbsent(source, k -> new CopyOnWriteArrayList<Runnable>()).add(task);
            }
        }

        /** The source's contracts; an empty selection while none are known. */
        public jclient.prodchooser.ProductSelection getSelection(feature.rss.newswire.NewsItem source) {
            jclient.prodchooser.ProductSelection selection = m_selections.get(source);
            // For an unknown source, a new empty selection is made on each call and not stored.
            return selection != null ? selection : new jclient.prodchooser.ProductSelection();
        }

        public void setContracts(feature.rss.newswire.NewsItem source, jclient.prodchooser.ProductSelection selection) {
            // Stored first; then the waiting tasks run on the setter's thread, each once.
            m_selections.put(source, selection);
            List<Runnable> waiting = m_waiting.remove(source);
            if (waiting != null) {
                for (Runnable task : waiting) {
                    task.run();
                }
            }
        }
    }


    /** The trading part of the session (see {@link #getTradingSession()}). */
    public TradingSession tradingSession() {
        return getTradingSession();
    }


    private final ConnectionMonitor m_connectionMonitor = new ConnectionMonitor();

    /** The state of the farm connections as their engines report it, and whether they reconnect by themselves. */
    public ConnectionMonitor getConnectionMonitor() {
        return m_connectionMonitor;
    }

    public static final class ConnectionMonitor {
        /**
         * The reason for each farm that reported itself down.
         */
        private final Map<jconnection.service.ServiceId, obtator.jconnection.DisconnectReason> m_down = new java.util.concurrent.ConcurrentHashMap<jconnection.service.ServiceId, obtator.jconnection.DisconnectReason>();
        /**
         * Farms that reported themselves up; a farm that never reported is in neither collection.
         */
        private final java.util.Set<jconnection.service.ServiceId> m_up = java.util.concurrent.ConcurrentHashMap.newKeySet();
        private volatile boolean m_autoReconnect = true; // guess: farms reconnect by themselves unless the user turns it off

        /** The farm's connection is up, or down for the reason. */
        public void reportStatus(jconnection.service.ServiceId service, jconnection.service.ServiceType type, boolean connected, obtator.jconnection.DisconnectReason reason) {
            // An up report clears any stored reason. A down report needs a non-null reason,
            // because the concurrent map rejects null values.
            if (connected) {
                m_up.add(service);
                m_down.remove(service);
            } else {
                m_up.remove(service);
                m_down.put(service, reason);
            }
        }

        public boolean isConnected(jconnection.service.ServiceId service) {
            return m_up.contains(service);
        }

        /** Why the farm is down; null when it is up or never reported. */
        public obtator.jconnection.DisconnectReason getReason(jconnection.service.ServiceId service) {
            // Null when the farm is up or never reported.
            return m_down.get(service);
        }

        public ConnectionMonitor getSettings() {
            return this;
        }

        public boolean isAutoReconnect() {
            return m_autoReconnect;
        }

        public void setAutoReconnect(boolean autoReconnect) {
            m_autoReconnect = autoReconnect;
        }
    }


    /** The settings tree: its nodes by key, and its pages opened over a window. */
    public Configurator getConfigurator() {
        return new Configurator();
    }

    public final class Configurator {
        /** The settings node of the key; null when none is registered. */
        public feature.configure.ConfigContainer getNode(String key) {
            return getConfigurationManager().findNodeForKey(key);
        }

        /** Opens the settings at the node's page, over the owner. */
        public void showPage(String pageKey, String nodeKey, Window owner) {
            // Takes the page key first but hands the node key first to open, in the same order as
            // ConfigDialog.show.
            getConfigurationManager().open(nodeKey, pageKey, owner);
        }
    }


    /**
     * The session's data listeners; this class adds none itself.
     */
    private final List<app.risk.DataListener> m_dataListeners = new CopyOnWriteArrayList<app.risk.DataListener>();

    /** The account data of the session: who hears of position data, and its refresh. */
    public ClientApp getDataManager() {
        return this;
    }

    public List<app.risk.DataListener> getListeners() {
        return m_dataListeners;
    }

    /** Asks the server again for the positions and values of the current account. */
    // guess: the status of the rollover windows is the account's positions
    public void refreshStatus() {
        // Loads the current account: the selected account, else the account number.
        load(account());
    }


    /** Runs the check a second after now (the data switches of the developer simulations take that long). */
    // guess: one second lets a resubscription answer
    public void schedule(Runnable check) {
        // Runs the check after 1000 ms through the task queue.
        obtator.jutils.thread.TaskQueue.schedule(1000, check);
    }

    /** Makes the account (and model) the one the session's windows show. */
    public void selectAccount(jalrotor.def.AccountSpec spec, boolean notify) {
        // The spec, the selected code and the known set are updated whatever notify says.
        m_accountSpec = spec;
        m_selectedAccount = spec.getAccount();
        m_accountSpecs.add(spec);
        if (notify) {
            // notify decides whether the account session switches its current account; the
            // selection listeners below are told either way.
            m_accountSession.setCurrentAccount(spec);
        }
        m_accountSelection.fire(spec);
    }

    private final AccountSelection m_accountSelection = new AccountSelection();

    /** Who follows the account chosen (selectAccount): each is told the new account. */
    public AccountSelection getAccountSelection() {
        return m_accountSelection;
    }

    public static final class AccountSelection {
        /**
         * Copy-on-write; fire runs on the caller's thread.
         */
        private final List<jalrotor.AccountSelectionListener> m_listeners = new CopyOnWriteArrayList<jalrotor.AccountSelectionListener>();

        public void addListener(jalrotor.AccountSelectionListener listener) {
            m_listeners.add(listener);
        }

        public void removeListener(jalrotor.AccountSelectionListener listener) {
            m_listeners.remove(listener);
        }

        void fire(jalrotor.def.AccountSpec spec) {
            for (jalrotor.AccountSelectionListener listener : m_listeners) {
                // A new event is made for each listener.
                listener.onAccountEvent(new jalrotor.AccountEvent(spec));
            }
        }
    }

    /** The account choice (its current account). */
    public ClientApp accountSelector() {
        return this;
    }

    /** The session's contracts by conid (findContract). */
    public ClientApp getContractRegistry() {
        return this;
    }

    /** The session's contract of the conid; null while it is not known. */
    public Contract2 findContract(int conid) {
        // Null while the cache has not loaded the conid.
        return m_contractCache.getContract(conid);
    }


    /** Resolves conid and exchange pairs to the session's contracts, for a named requester. */
    public PairResolver getContractResolver() {
        return new PairResolver();
    }

    /** What requests of the session are made in: the session itself. */
    public ClientApp getRequestContext() {
        return this;
    }

    public final class PairResolver {
        /** The listener gets the contract of the pair (on its exchange when the session knows it there). */
        public void requestContract(jfix.ConidExchangePair pair, Object context, String requester, trader.common.data.ContractListener listener) {
            // Loads the contract by conid, then prefers the cache's contract for the exact conid
            // and exchange pair, falling back to the conid's contract when the pair gives an empty
            // one.
            m_contractCache.requestContract(pair.getConid(), new trader.common.data.ContractListener() {
                @Override
                public void onContract(Contract2 contract) {
                    Contract2 onExchange = m_contractCache.getContract(pair);
                    listener.onContract(Contract2.isEmpty(onExchange) ? contract : onExchange);
                }

                @Override
                public void onError(String message) {
                    // Load errors are passed on unchanged.
                    listener.onError(message);
                }
            });
        }
    }


    /** The features the server switched on for the session (see {@link Features}). */
    public Features getFeatureSet() {
        // The same Features object that getFeatures and getFixFeatures return.
        return m_features;
    }

    /** How the session may act: restricted or not (see {@link #isRestricted()}). */
    public ClientApp getAccessMode() {
        return this;
    }

}
