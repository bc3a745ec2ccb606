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

    private static ClientApp s_instance;
    private static boolean s_ready;

    private final Map<Class<?>, Object> m_services = new HashMap<Class<?>, Object>();
    private final Permissions m_permissions = new Permissions(this);
    private final Features m_features = new Features(this);
    private final Managers m_managers = new Managers();
    private final RoutingStrategies m_routingStrategies = new RoutingStrategies();
    private final MarketRules m_marketRules = new MarketRules();
    private final QueryRegistry m_queryRegistry = new QueryRegistry();
    private final AlertService m_alertService = new AlertService();
    private final User m_user = new User();
    private final Services m_services2 = new Services();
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
    private final feature.selector.SelectorFlags m_selectorFlags = new feature.selector.SelectorFlags();
    private int m_lotIndex;
    private final WintabSettings m_wintabSettings = new WintabSettings();
    private final List<String> m_settingsFiles = new CopyOnWriteArrayList<String>();
    private final Map<String, Boolean> m_flags = new HashMap<String, Boolean>();
    private final List<Callback<Object>> m_startListeners = new CopyOnWriteArrayList<Callback<Object>>();
    private final List<Callback<Object>> m_connectionListeners = new CopyOnWriteArrayList<Callback<Object>>();

    private final String m_userName;
    private final String m_host;
    private final int m_port;
    private final File m_settingsDir;
    private String m_accountNumber;
    private String m_defaultAccount;
    private String m_selectedAccount;
    private ApplicationMode m_mode = ApplicationMode.UNKNOWN;
    private MainFrame m_mainFrame;
    private ClientSession m_session;
    private boolean m_loggedIn;
    private boolean m_closing;
    private int m_loading;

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

    public static boolean hasInstance() {
        return s_instance != null;
    }

    public static boolean isCreated() {
        return s_instance != null;
    }

    /** True once the main window is up and the application has started. */
    public static boolean isReady() {
        return s_instance != null && s_ready;
    }

    public static boolean isStarted() {
        return isReady();
    }

    public static boolean isActive() {
        return isReady() && !s_instance.m_closing;
    }

    public static boolean isLoggedIn() {
        return s_instance != null && s_instance.m_loggedIn;
    }

    public static boolean isSessionActive() {
        return isLoggedIn() && s_instance.m_session != null;
    }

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

    public static ClientSession getSession() {
        return s_instance == null ? null : s_instance.m_session;
    }

    public static ClientSession session() {
        return getSession();
    }

    /** The user's settings: those of the session. */
    public static belvalio.Settings getSettings() {
        ClientSession session = getSession();
        return session == null ? null : session.getSettings();
    }

    public belvalio.Settings settings() {
        return getSettings();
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

    public static Window getDialogParent() {
        Window active = getActiveWindow();
        return active != null ? active : getMainFrame();
    }

    public static boolean isChartingAvailable() {
        return s_instance != null && s_instance.flag("charting");
    }

    public static boolean isBaseCurrencyMode() {
        return s_instance != null && s_instance.flag("baseCurrency");
    }

    // ---- life cycle, used by the launcher

    public void setMainFrame(MainFrame frame) {
        m_mainFrame = frame;
    }

    public void setSession(ClientSession session) {
        m_session = session;
    }

    public void setLoggedIn(boolean loggedIn) {
        m_loggedIn = loggedIn;
        if (loggedIn) {
            // a logon (the first or after a reconnect) is the connection event its listeners wait for
            for (Callback<Object> listener : m_connectionListeners) {
                listener.onComplete(null);
            }
        }
    }

    /** The listener is told (with no result) each time the session logs on to the server. */
    @SuppressWarnings("unchecked")
    public void addConnectionListener(Callback<?> listener) {
        m_connectionListeners.add((Callback<Object>) listener);
    }

    public void removeConnectionListener(Callback<?> listener) {
        m_connectionListeners.remove(listener);
    }

    public void setMode(ApplicationMode mode) {
        m_mode = mode;
    }

    public void setAccounts(String accountNumber, String defaultAccount) {
        m_accountNumber = accountNumber;
        m_defaultAccount = defaultAccount;
        m_selectedAccount = defaultAccount;
        m_accountSpec = new jalrotor.def.AccountSpec(defaultAccount);
        m_accountSession.setCurrentAccount(m_accountSpec);
        m_accountSpecs.add(m_accountSpec);
    }

    /**
     * Marks the application started and hands the start result (a jfix.Result, or null) to the
     * start listeners. The listeners are held as callbacks of Object, so this class needs no fix
     * types; each listener gets the result it was registered for.
     */
    public void started(Object result) {
        s_ready = true;
        for (Callback<Object> listener : m_startListeners) {
            listener.onComplete(result);
        }
    }

    public void close() {
        m_closing = true;
        s_ready = false;
    }

    public boolean isClosing() {
        return m_closing;
    }

    public boolean isClosed() {
        return m_closing && !s_ready;
    }

    @SuppressWarnings("unchecked")
    public void addStartListener(Callback<?> listener) {
        m_startListeners.add((Callback<Object>) listener);
    }

    public void removeStartListener(Callback<?> listener) {
        m_startListeners.remove(listener);
    }

    /** One more load is running; the number of loads running now. */
    public int beginLoading() {
        return ++m_loading;
    }

    public void endLoading() {
        m_loading--;
    }

    public boolean isBusy() {
        return m_loading > 0;
    }

    /** Redraws every window of the application. */
    public void refresh() {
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
        m_services.put(type, service);
    }

    private <T> T service(Class<T> type) {
        return type.cast(m_services.get(type));
    }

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

    public trader.order.OrderDefaults getOrderDefaults() {
        return service(trader.order.OrderDefaults.class);
    }

    public obtator.iserver.ServerConfig getServerConfig() {
        return obtator.iserver.ServerConfig.getInstance();
    }

    public trader.common.tag.Labels getLabels() {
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
        for (Window window : Window.getWindows()) {
            if (window instanceof java.awt.Dialog && window.isShowing() && ((java.awt.Dialog) window).isModal()) {
                return true;
            }
        }
        return false;
    }

    public Font getDefaultFont() {
        return m_mainFrame != null ? m_mainFrame.getFont() : new Font(Font.DIALOG, Font.PLAIN, 12);
    }

    // ---- the user and the session's services

    /** The logged-in user and their preferences. */
    public User user() {
        return m_user;
    }

    /** The session's services (descriptions' layout, amounts). */
    public Services services() {
        return m_services2;
    }

    public Services getServices() {
        return m_services2;
    }

    /** The logged-in user: name and the display preferences of the session's settings. */
    public final class User {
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

        /** The layout preferences of descriptions (compact or not): the user's display preferences. */
        public belvalio.DisplayPrefs layout() {
            return getSettings().displayPrefs();
        }

        public AmountService amountService() {
            return m_amounts;
        }


        /** The features the server switched on for the session. */
        public Features getFeatures() {
            return m_features;
        }

        /** The user's settings. */
        public belvalio.Settings getUserSettings() {
            return getSettings();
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
        private final Map<Integer, Double> m_amounts = new java.util.concurrent.ConcurrentHashMap<Integer, Double>();
        private final Map<Integer, List<Callback<Double>>> m_waiting = new java.util.concurrent.ConcurrentHashMap<Integer, List<Callback<Double>>>();

        /** The amount of the contract, or Double.MAX_VALUE while not known: the callback gets it once it comes. */
        public double requestAmount(ContractRef contract, Callback<Double> callback) {
            Double amount = m_amounts.get(contract.getConid());
            if (amount != null) {
                return amount.doubleValue();
            }
            m_waiting.computeIfAbsent(contract.getConid(), k -> new CopyOnWriteArrayList<Callback<Double>>()).add(callback);
            return Double.MAX_VALUE;
        }

        public void setAmount(int conid, double amount) {
            m_amounts.put(conid, amount);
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
        return m_comboManager.getComboVectors().getComboMap();
    }

    /** Tells its observers when one of the user's settings changes (by the setting's name). */
    public trader.configuration.data.ChangeNotifier getChangeNotifier() {
        return m_changeNotifier;
    }

    /** The settings the hotkeys are read from: the user's settings. */
    // guess: HotkeyMgr.init takes them as Object and only keeps them
    public static belvalio.Settings getHotkeySettings() {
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
        if (connection == null || !connection.isConnected()) {
            return false;
        }
        try {
            connection.send(request.encode(m_seqNum.incrementAndGet()));
            return true;
        } catch (java.io.IOException e) {
            obtator.jutils.AppLogger.error("Cannot send " + request, e);
            return false;
        }
    }

    /** Sends the message on the order session with the session's next sequence number; false when not connected. */
    public boolean sendMessage(jfix.FixMessage message) {
        return sendLine(message.encode(m_seqNum.incrementAndGet()));
    }

    /** Sends the message's text on the order session as it is; false when not connected. */
    public boolean sendFix(jfix.RawFixMessage message) {
        return sendLine(message.getText());
    }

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

    public final class EventQueue {
        /** Handles the message's fields (tag 35, the user message code 6040, ...) as received. */
        public void dispatch(jfix.FixMessage message) {
            new jconnection.LogonDispatcher(getConnection()).onMessage(message.encode(0), null, 0);
        }
    }

    /** Handles the line as if the order session had received it (see {@link #processMessage(jfix.FixMessage)}). */
    public void injectMessage(String line) {
        processMessage(new jfix.SampleData(line));
    }

    /** The names of the user's chart templates (.tpl files) the session knows. */
    public java.util.Set<String> getTemplates() {
        return m_templates;
    }

    /** Handles the message as if the order session had received it (the developer simulations inject messages so). */
    public void processMessage(jfix.FixMessage message) {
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
            ApplicationMode required = item.requiredMode();
            return required == null || required == ApplicationMode.UNKNOWN || required == m_mode;
        }
    }

    /** The session's context: its UI settings and the listeners of a reloaded configuration. */
    public Context getContext() {
        return m_context;
    }

    public final class Context {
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
        private final List<trader.configuration.ConfigChangeListener> m_listeners = new CopyOnWriteArrayList<trader.configuration.ConfigChangeListener>();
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
    }

    /** The charts of the session: the trendlines and markers they share (kept in the user's settings). */
    public ChartManager getChartManager() {
        return m_chartManager;
    }

    public final class ChartManager {
        public belvalio.chart.SharedAnnotationMap getSharedAnnotations() {
            return getSettings().getSharedAnnotationMap();
        }

        public belvalio.chart.SharedMarkerMap getSharedMarkers() {
            return getSettings().getSharedMarkerMap();
        }


        /** Draws the charts again (after a colour or style change). */
        public void refreshCharts() {
            refresh();
        }
    }

    /** Tells the listeners that an account's models changed (created, renamed, deleted or loaded). */
    public void fireModelsChanged() {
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

    /** The positions of a position request came: each listener gets them. */
    public void firePositions(List<ia.Position> positions) {
        for (ia.Position position : positions) {
            m_positionSizes.put(position.conid(), position.size());
            m_positions.put(position.conid(), position);
        }
        javax.swing.event.ChangeEvent event = new javax.swing.event.ChangeEvent(this);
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

    public final class Portfolio {
        public java.util.Iterator<ia.Position> positionIterator() {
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
        private final List<jconnection.ConnectionListener> m_listeners = new CopyOnWriteArrayList<jconnection.ConnectionListener>();

        public void addListener(jconnection.ConnectionListener listener) {
            m_listeners.add(listener);
        }

        public void removeListener(jconnection.ConnectionListener listener) {
            m_listeners.remove(listener);
        }

        /** A farm offers a service (the farm connection tells it): each listener is told. */
        public void fireServiceAdded(jconnection.service.ServiceUpdate update) {
            for (jconnection.ConnectionListener listener : m_listeners) {
                listener.serviceAdded(update);
            }
        }

        public void fireServiceUpdated(jconnection.service.ServiceUpdate update) {
            for (jconnection.ConnectionListener listener : m_listeners) {
                listener.serviceUpdated(update);
            }
        }
    }

    /** What the server granted the session at logon (its flags). */
    public LogonAttributes getLogonAttributes() {
        return m_logonAttributes;
    }

    public final class LogonAttributes {
        /** Whether option orders may share the dividends of their underlying (the dividend-share flag). */
        public boolean isDividendsShareAllowed() {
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
        private volatile String m_baseCurrency;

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
            m_defaultPortfolioId = id == null ? "" : id;
        }
    }

    /** Whether windows open as tabs of one window (the server's wintab flag). */
    public WintabSettings getWintabSettings() {
        return m_wintabSettings;
    }

    public final class WintabSettings {
        public boolean isEnabled() {
            return flag("wintab");
        }
    }

    /** The application's status: ready once the main window is up and the application has started. */
    public static final class Status {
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
        private final Map<Integer, feature.dividends.DividendsPackage> m_schedules = new java.util.concurrent.ConcurrentHashMap<Integer, feature.dividends.DividendsPackage>();
        private final Map<Integer, List<feature.dividends.DividendsListener>> m_waiting = new java.util.concurrent.ConcurrentHashMap<Integer, List<feature.dividends.DividendsListener>>();

        public void load(int conid, feature.dividends.DividendsListener listener) {
            feature.dividends.DividendsPackage schedule = m_schedules.get(conid);
            if (schedule != null) {
                listener.onLoaded(schedule);
            } else {
                m_waiting.computeIfAbsent(conid, k -> new CopyOnWriteArrayList<feature.dividends.DividendsListener>()).add(listener);
            }
        }

        public void setDividends(feature.dividends.DividendsPackage schedule) {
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
        return m_nextId.incrementAndGet();
    }

    /** The routes orders may take directly (by exchange name), and whether orders go to the primary exchange. */
    public static final class Routing {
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
    }

    /** The exchanges of the session, by name, as the server's exchange list registered them. */
    public static final class ExchangeList {
        /** The exchange of the name, or null when the server did not list it. */
        public jfix.ExchangeInfo find(String name) {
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

    public String getDbId() {
        return m_userName;
    }

    /** The settings folder of this user, ending with the separator. */
    public String getDataDir() {
        return m_settingsDir.getPath() + File.separator;
    }

    public String getConfigPath() {
        return getDataDir();
    }

    public String getSettingsPath() {
        return new File(m_settingsDir, m_userName + ".xml").getPath();
    }

    public File getSettingsDirectory() {
        return m_settingsDir;
    }

    /** Writes the user's settings to the file as XML; false when there are none or the file cannot be written. */
    public boolean saveSettings(String path) {
        belvalio.Settings settings = getSettings();
        if (settings == null) {
            return false;
        }
        try {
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
        m_flags.put(name, Boolean.valueOf(on));
    }

    boolean flag(String name) {
        Boolean on = m_flags.get(name);
        return on != null && on.booleanValue();
    }

    public boolean isDebug() { return flag("debug"); }
    public boolean isReadOnly() { return flag("readOnly"); }
    public boolean hasViewOnlyAccess() { return flag("readOnly"); }
    public boolean isConnected() { return m_loggedIn && !m_closing; }
    public boolean isAdvancedMode() { return flag("advancedMode"); }
    public boolean isModelEnabled() { return flag("model"); }
    public boolean isModelDisabled(String model) { return flag("model.disabled." + model); }
    public boolean isSlbEnabled() { return flag("slb"); }
    public boolean isMultiAccount() { return flag("multiAccount"); }
    public boolean isAdvisorAccount() { return flag("advisor"); }
    public boolean hasAccountGroups() { return flag("accountGroups"); }
    public boolean isCommissionEnabled() { return flag("commission"); }
    public boolean isExtendedEntry() { return flag("extendedEntry"); }
    public boolean isAutomatic() { return flag("automatic"); }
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
    public boolean isHeadless() { return m_mainFrame == null; }
    public boolean isFeedLoggingEnabled() { return flag("feedLogging"); }
    public boolean isQueryLoggingEnabled() { return flag("queryLogging"); }
    public boolean allowsLongPeriods() { return flag("longPeriods"); }
    public boolean isApiOnly() { return flag("apiOnly"); }
    public boolean isOptionalItemVisible() { return flag("optionalItems"); }
    public boolean isParentItemEnabled() { return isReady(); }

    // ---- messages to the user

    /** Shows the text of the label key as information. */
    public void showInfo(String key) {
        showMessage(ji18n.Language.get(key), javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }

    /** Shows the text of the label key, with {0} replaced by the argument, as information. */
    public void showFormattedInfo(String key, String arg) {
        showMessage(java.text.MessageFormat.format(ji18n.Language.get(key), arg), javax.swing.JOptionPane.INFORMATION_MESSAGE);
    }

    /** The text of the label key in the user's language. */
    public String translate(String key) {
        return ji18n.Language.translate(key);
    }

    /** Shows an error text as it is. */
    public void showError(String message) {
        showMessage(message, javax.swing.JOptionPane.ERROR_MESSAGE);
    }

    /** Shows the help text of the topic (a label key). */
    public void showHelp(String topic) {
        showMessage(ji18n.Language.get(topic), javax.swing.JOptionPane.PLAIN_MESSAGE);
    }

    private void showMessage(String text, int type) {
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
        if (SwingUtilities.isEventDispatchThread()) {
            task.run();
        } else {
            SwingUtilities.invokeLater(task);
        }
    }

    public void runTask(Runnable task) {
        invokeOnClientThread(task);
    }































}
