/*
 * A node of a Swing configuration tree: each node holds an optional settings panel, a "#"-joined
 * path, a " - "-joined display name and the validation issues of its tree. Panels are made lazily
 * by getPanel() and then enabled, applied, checked for changes and refreshed by walks over the
 * Swing children, each gated by a filter rule that a node can inherit from its ancestors. Tree
 * edits fire ConfigTreeEvents that climb the parentNode chain, so listeners on a high node hear
 * about changes anywhere below it. Issues are stored only on the topmost node of the Swing parent
 * chain. The static tag constants are the keys of a table that gives each tagged node its help
 * topic.
 */
package feature.configure.plugins.generic;

import feature.configure.ApplyableNode;
import feature.configure.ConfigActionProvider;
import feature.configure.ConfigContainer;
import feature.configure.ConfigException;
import feature.configure.ConfigFilterRule;
import feature.configure.ConfigItem;
import feature.configure.ConfigurationListenerRegistry;
import feature.configure.ValidationIssue;
import feature.configure.panels.generic.BaseFormPanel;
import feature.configure.panels.generic.ConfigNodePanel;
import feature.configure.panels.generic.ConfigPanelBase;
import feature.configure.plugins.custom.CustomConfigNode;
import feature.search.recorder.SearchRecorder;
import feature.selector.IconRegistry;

import java.awt.Dimension;
import java.util.Collection;
import java.util.Enumeration;
import java.util.HashSet;
import java.util.Hashtable;

import javax.swing.JPanel;
import javax.swing.JTree;
import javax.swing.event.ChangeListener;
import javax.swing.tree.DefaultMutableTreeNode;
import javax.swing.tree.TreeNode;

import jclient.ApplicationMode;
import jclient.ClientApp;

import ji18n.Language;

import jutils.ArrayUtils;
import jutils.ChangeListenerList;

import trader.common.ButtonConfig;
import trader.common.tag.LabelKeys;
import trader.configuration.ConfigChangeListener;
import obtator.trader.common.DialogCallback;

/**
 * Two parent links coexist: parentNode, set by the constructor or setParentNode, drives paths,
 * names, visibility, filters and events; the Swing parent, set by add and insert, drives issues
 * and isAccessible. A child is only fully wired when both point at the right node.
 */
public class ConfigTreeNode extends DefaultMutableTreeNode implements ApplyableNode, ConfigContainer, ConfigItem {
    
    /**
     * Same text as the literal "#" that setLabel puts between a parent's path and a label.
     */
    public static final String pathSeparator = "#";

    /**
     * Each description is looked up once, when the class is initialized, so a later language
     * change does not reach these values.
     */
    protected static final String pagesDesc = Language.get("Pages_Desc");

    protected static final String tradingWindowDesc = Language.get("Trading_Window_Desc");

    protected static final String newsMainDesc = Language.get("News_Main_Desc");

    protected static final String layoutDesc = Language.get("Layout_Desc");

    protected static final String orderDesc = Language.get("Order_Desc");

    protected static final String messagesDesc = Language.get("Messages_Desc");

    protected static final String bookTraderDesc = Language.get("Book_Trader_Desc");

    protected static final String optionTraderDesc = Language.get("Option_Trader_Desc");

    protected static final String marketDepthDesc = Language.get("Market_Depth_Desc");

    protected static final String marketDepthTraderDesc = Language.get("Market_Depth_Trader_Desc");

    protected static final String basketTraderDesc = Language.get("Basket_Trader_Desc");

    protected static final String blotterDesc = Language.get("Blotter_Desc");

    protected static final String slbDesc = Language.get("SLB_Desc");

    protected static final String fxPriceDesc = Language.get("FX_Price_Desc");

    protected static final String scannerDesc = Language.get("Scanner_Desc");

    protected static final String chartDesc = Language.get("Chart_Desc");

    protected static final String alertsDesc = Language.get("Alerts_Desc");

    protected static final String rebalanceDesc = Language.get("Rebalance_Desc");

    protected static final String timeSalesDesc = Language.get("Time_Sales_Desc");

    protected static final String chartTraderDesc = Language.get("Chart_Trader_Desc");

    protected static final String spreadDesc = Language.get("Spread_Desc");

    protected static final String fxDesc = Language.get("Fx_Desc");

    protected static final String oatsReportsDesc = Language.get("Oats_Reports_Desc");

    protected static final String configureIntegratedStockDesc = Language.get("Configure_Integrated_Stock_Desc");

    protected static final String algoTraderDesc = Language.get("Algo_Trader_Desc");

    protected static final String marketDepthDesc2 = Language.get("Market_Depth_Desc");

    protected static final String yieldOptimizerDesc = Language.get("Yield_Optimizer_Desc");

    protected static final String activityMonitorDesc = Language.get("Activity_monitor_desc");

    protected static final String optionChainDesc = Language.get("Option_Chain_Desc");

    protected static final String configureFxMatrixDesc = Language.get("Configure_FX_Matrix");

    /**
     * Several of these key texts are also keys of configHelpUrls, so a node whose tagName()
     * returns one of them gets that help topic from getHelpUrl().
     */
    public static final String globalConfig = "Global_Config";

    public static final String tradingTools = "Trading_Tools";

    public static final String informationTools = "Information_Tools";

    public static final String configuration = "Configuration";

    public static final String display = "Display";

    public static final String tradingWindowTag = LabelKeys.TRADING_WINDOW.key();

    public static final String newsConfiguration = "News_Configuration";

    public static final String newswireTag = "Newswire";

    /** The generic settings node (trader.common.factory.GenericPluginInfo). */
    public static final String GENERIC_PLUGIN = "Generic_Plugin"; // guess: key text

    public static final String researchConfiguration = "Research_Configuration";

    public static final String scanner = "Scanner";

    public static final String generalSettings = "GeneralSettings";

    public static final String volSettings = "VOLSettings";

    public static final String displayTab = "Display";

    public static final String displayTag = LabelKeys.DISPLAY.key();

    public static final String precautions = "Precautions";

    public static final String tickerRow = "Ticker_Row";

    public static final String style = "Style";

    public static final String messages = "Messages";

    public static final String hotkeys = "Hotkeys";

    public static final String toolbar = "Toolbar";

    public static final String newsSuppliers = "News_Suppliers";

    public static final String defaultGiveUps = "DefaultGive-ups";

    public static final String clearingProfiles = "Clearing_Profiles";

    public static final String smartRouting = "SmartRouting";

    public static final String soundManager = "SoundManager";

    public static final String bookTraderSoundManager = "BookTraderSoundManager";

    public static final String quickStockEntryExchanges = "QuickStockEntryExchanges";

    public static final String api = "API";

    public static final String autoExport = "AutoExport";

    public static final String plugins = "Plugins";

    public static final String lockAndExit = "Lock_and_Exit";
    
    private static final String pages                       = "Pages";
    public static final String configPages = "ConfigPages";

    public static final String otherLayouts = "OtherLayouts";

    public static final String watchlistLayouts = "WatchlistLayouts";

    public static final String otherScannerLayouts = "OtherScannerLayouts";

    public static final String configOrder = "ConfigOrder";

    public static final String clearingAccounts = "ClearingAccounts";

    public static final String oatsChoices = "OatsChoices";

    public static final String orderTag = LabelKeys.ORDER_DEFAULTS.key();

    public static final String orderPresetsTag = LabelKeys.ORDER_PRESETS.key();

    public static final String fxPrice = "FX_Price";

    public static final String bookTrader = "BookTrader";

    public static final String portfolioWindow = "Portfolio_Window";

    public static final String optionTrader = "Option_Trader";

    public static final String rolloverOptionsTag = LabelKeys.ROLLOVER_OPTIONS.key();

    public static final String writeOptionsTag = LabelKeys.WRITE_OPTIONS.key();

    /** The node the rollover and write options pages are under (their font actions open it). */
    public static final String pgTag = tradingTools; // guess: the option tools are trading tools

    public static final String marketDepthTrader = "Market_Depth_Trader";

    public static final String marketDepth = "Market_Depth";

    public static final String basketTraderNode = "BasketTraderNode";

    public static final String blotter = "Blotter";

    public static final String volatilityTraderNode = "VolatilityTraderNode";

    public static final String scannerLayout = "ScannerLayout";

    public static final String tradeSummaryLayout = "TradeSummaryLayout";

    public static final String basketTraderLayout = "BasketTraderLayout";

    public static final String charts = "Charts";

    public static final String timeSales = "Time-Sales";

    public static final String chartTrader = "Chart_Trader";

    public static final String alerts = "Alerts";

    public static final String rebalance = "Rebalance";

    public static final String allocationTag = LabelKeys.ALLOCATION.key();

    public static final String advisor = "Advisor";

    public static final String accountWindow = "AccountWindow";

    public static final String portfolioColumns = "Portfolio_Columns";

    public static final String fxPortfolioColumns = "FX_Portfolio_Columns";

    public static final String marketValueColumns = "Market_Value_Columns";

    public static final String mmBalanceColumns = "MM_Balance_Columns";

    public static final String marketValue = "Market_Value";

    public static final String summaryColumns = "Summary_Columns";

    public static final String marketValueSummaryColumns = "Market_Value_Summary_Columns";

    public static final String defaultAccount = "Default_Account";

    public static final String customerPanel = "Customer_Panel";

    public static final String spreadTrader = "Spread_Trader";

    public static final String fxTraderTag = LabelKeys.FX_TRADER.key();

    public static final String fxCellColors = "FX_Cell_Colors";

    public static final String blotterName = "Blotter";

    public static final String fundamentals = "Fundamentals";

    public static final String similarProductsTag = "Similar_Products"; // guess: key text, as the tags above

    public static final String stockKey = "stk";

    public static final String integratedStockTag = LabelKeys.INTEGRATED_STOCK_WINDOW.key();

    public static final String greekPortfolioTag = LabelKeys.GREEK_PORTFOLIO.key();

    public static final String algoTrader = "Algo_Trader";

    public static final String esignal = "Esignal";

    public static final String stockLoanBorrow = "Stock_Loan_Borrow";

    public static final String yieldOptimizer = "Yield_Optimizer";

    public static final String rolloverOptionsTag2 = LabelKeys.ROLLOVER_OPTIONS.key();

    public static final String writeOptionsTag2 = LabelKeys.WRITE_OPTIONS.key();

    public static final String comparableBondsLayout = "Comparable_Bonds_Layout";

    public static final String watchlist = "Watchlist";

    public static final String windows = "Windows";

    public static final String selectorKey = IconRegistry.DEFAULT.key();

    public static final String quoteDetails = "Quote_Details";

    public static final String barDetails = "Bar_Details";

    public static final String monitorPanelTag = LabelKeys.MONITOR_PANEL.key();

    public static final String displayTag2 = LabelKeys.DISPLAY.key();

    public static final String newsPanelTag = LabelKeys.NEWS_PANEL.key();

    public static final String chartPanelTag = LabelKeys.CHART_PANEL.key();

    public static final String portfolioPanelTag = LabelKeys.PORTFOLIO_PANEL.key();

    public static final String orderEntryTag = LabelKeys.ORDER_ENTRY.key();

    public static final String ORDER_ENTRY_ID = orderEntryTag;

    public static final String priceHistoryTag = LabelKeys.PRICE_HISTORY.key();

    public static final String scaleTraderTag = LabelKeys.SCALE_TRADER.key();

    public static final String orderTicketTag = LabelKeys.ORDER_TICKET.key();

    public static final String OPTION_CHAIN = "Option_Chain"; // guess: key text of the option chain's settings node
    public static final String LAYOUTS_ID = otherLayouts; // guess: the node of the layouts that are no window's own

    public static final String monitorPanelTag2 = LabelKeys.MONITOR_PANEL.key();

    public static final String activityMonitorTag = LabelKeys.ACTIVITY_MONITOR.key();

    public static final String tradeLogTag = LabelKeys.TRADE_LOG.key();

    public static final String alertsPanelTag = LabelKeys.ALERTS_PANEL.key();

    public static final String scannerPanelTag = LabelKeys.SCANNER_PANEL.key();

    public static final String timeSalesPanelTag = LabelKeys.TIME_SALES_PANEL.key();

    public static final String marketDepthPanelTag = LabelKeys.MARKET_DEPTH_PANEL.key();

    public static final String tradeSummaryPanelTag = LabelKeys.TRADE_SUMMARY_PANEL.key();

    public static final String notesPanelTag = LabelKeys.NOTES_PANEL.key();

    public static final String calendarPanelTag = LabelKeys.CALENDAR_PANEL.key();

    public static final String optionChainTag = LabelKeys.OPTION_CHAIN.key();

    public static final String fxMatrixTag = LabelKeys.FX_MATRIX.key();

    public static final String bondPanelTag = LabelKeys.BOND_PANEL.key();

    // Maps node tag names to help topic keys.
    private static final Hashtable<String, String> configHelpUrls;

    static {
        // Hashtable rejects null keys and values, so every LabelKeys key() used in a put here must
        // give non-null text or class initialization fails. A later put with an equal key replaces
        // the earlier entry.
        configHelpUrls = new Hashtable();
        configHelpUrls.put("Configuration", "GLOBALCONFIG_GLOBALCONFIG_HTM");
        configHelpUrls.put("GeneralSettings", "GLOBALCONFIG_CONFIGGENERAL_HTM");
        configHelpUrls.put(displayTag, "GLOBALCONFIG_CONFIGDISPLAY_HTM");
        configHelpUrls.put("Style", "GLOBALCONFIG_CONFIGSTYLE_HTM");
        configHelpUrls.put("Hotkeys", "SETTING_USER_PREFERENCES_MAPPING_HOT_KEYS_HTM");
        configHelpUrls.put("Toolbar", "GLOBALCONFIG_CONFIGTOOLBAR_HTM");
        configHelpUrls.put("Messages", "GLOBALCONFIG_CONFIGMESSAGES_HTM");
        configHelpUrls.put("SmartRouting", "TWS_REFERENCE_INFORMATION_SMARTROUTING_HTM");
        configHelpUrls.put("SoundManager", "SETTING_USER_PREFERENCES_SOUND_MANAGER_HTM");
        configHelpUrls.put("QuickStockEntryExchanges", "USING_TWS_QUICKSTOCK_HTM");
        configHelpUrls.put("API", "GLOBALCONFIG_CONFIGUREAPI_HTM");
        configHelpUrls.put("Precautions", "GLOBALCONFIG_APIPRECAUTIONS");
        configHelpUrls.put("AutoExport", "GLOBALCONFIG_CONFIGEXPORT_HTM");
        configHelpUrls.put("Plugins", "TECHNICALS_INDICATORS_HTM");
        configHelpUrls.put("Lock_and_Exit", "GLOBALCONFIG_CONFIGEXIT_HTM");
        
        
        configHelpUrls.put(tradingWindowTag, "GLOBALCONFIG_CONFIGTRADINGWIN_HTM");
        configHelpUrls.put(pages, "TWS_MENUS_PAGE_HTM");
        configHelpUrls.put(configPages, "GLOBALCONFIG_CONFIGTRADINGWIN_HTM");
        configHelpUrls.put(otherLayouts, "SETTING_USER_PREFERENCES_LAYOUT_HTM");
        configHelpUrls.put("ConfigOrder", "SCREENS_ORDERTICKETBASIC_HTM");
        configHelpUrls.put(orderTag, "SCREENS_DEFAULT_ORDER_SETTINGS_HTM");
        configHelpUrls.put("BookTrader", "MAKING_TRADES_BOOK_TRADER_INTROBOOKTRADER_HTM");
        configHelpUrls.put("Option_Trader", "GLOBALCONFIG_OPTIONTRADER");
        configHelpUrls.put(rolloverOptionsTag, "MAKING_TRADES_ROLLOVER_OPTIONS_ROLLOVEROPTIONSINTRO_HTM");
        configHelpUrls.put(writeOptionsTag, "MAKING_TRADES_WRITE_OPTIONS_WRITEOPTIONSINTRO_HTM");
        configHelpUrls.put("Market_Depth", "MOSAIC_MARKET_DEPTH");
        configHelpUrls.put("Market_Depth_Trader", "GLOBALCONFIG_MARKETDEPTH");
        configHelpUrls.put("BasketTraderNode", "GLOBALCONFIG_BASKETTRADER");
        configHelpUrls.put("BasketTraderLayout", "GLOBALCONFIG_BASKETTRADER");
        configHelpUrls.put("Charts", "GLOBALCONFIG_CHART_SETTINGS");
        configHelpUrls.put("Chart_Trader", "GLOBALCONFIG_CHARTTRADER");
        configHelpUrls.put("Time-Sales", "TIME_SALES_CONFIG_HTM");
        configHelpUrls.put("Alerts", "GLOBALCONFIG_CONFIGALERTS_HTM");
        configHelpUrls.put("Rebalance", "GLOBALCONFIG_CONFIGREBALANCE_HTM");
        configHelpUrls.put("Advisor", "FA_ALLOCATE_HTM");
        configHelpUrls.put("AccountWindow", "GLOBALCONFIG_ACCOUNTWINDOW");
        configHelpUrls.put("Portfolio_Columns", "SCREENS_ACCOUNT_PORTFOLIO_HTM");
        configHelpUrls.put("FX_Portfolio_Columns", "SCREENS_ACCOUNT_FXPORTFOLIO_HTM");
        configHelpUrls.put("Market_Value_Columns", "SCREENS_ACCOUNT_MARKET_HTM");
        configHelpUrls.put("MM_Balance_Columns", "SCREENS_ACCOUNT_MM_BALANCE_HTM");
        configHelpUrls.put("Spread_Trader", "MAKING_TRADES_SPREAD_TRADER_HTM");
        configHelpUrls.put("Customer_Panel", "MONITORING_TRADES_AND_ACCOUNTS_DASHBOARD_HTM");
        configHelpUrls.put("News_Configuration", "RSS_CONFIG_HTM");
        configHelpUrls.put("News_Suppliers", "RSS_CONFIG_HTM");
        configHelpUrls.put("VOLSettings", "GLOBALCONFIG_CONFIGVOL_HTM");
        configHelpUrls.put(fxTraderTag, "FX_TRADER_CONFIG_HTM");
        configHelpUrls.put("Scanner", "MKT_SCANNER_CONFIG_HTM");
        configHelpUrls.put("Fundamentals", "GLOBALCONFIG_FUNDAMENTALS");
        configHelpUrls.put("Blotter", "BLOTTER_HTM");
        configHelpUrls.put("Algo_Trader", "GLOBALCONFIG_ALGOTRADER");
        configHelpUrls.put(fxMatrixTag, "FX_MATRIX_CONFIG_HTM");
        configHelpUrls.put(integratedStockTag, "USING_TWS_ISW_HTM");
        configHelpUrls.put(greekPortfolioTag, "GREEK_PORTFOLIO");
        configHelpUrls.put("Watchlist", "QUOTE_MATRIX");
        configHelpUrls.put(optionChainTag, "OPTION_CHAIN_HELP");
        configHelpUrls.put("Portfolio_Window", "GLOBALCONFIG_PORTFOLIO");
        configHelpUrls.put("Ticker_Row", "GLOBALCONFIG_TICKERROW");
        configHelpUrls.put("Quote_Details", "QUOTE_DETAILS");
        configHelpUrls.put(orderEntryTag, "MOSAIC_ORDERENTRY");
        configHelpUrls.put(activityMonitorTag, "ACTIVITY_MONITOR");
    }

    private static final int padding = 10;

    /**
     * Starting preferred size of every node; it is kept until setPanel replaces it or a larger
     * child widens it.
     */
    private static final int defaultWidth = 684;

    private static final int defaultHeight = 575;

    /**
     * Set by setPanel or created on demand by getPanel; disposePanel nulls it, and apply, refresh
     * and enable-on skip a node whose panel is null, so a page never opened is never applied.
     */
    private BaseFormPanel panel;

    /**
     * Logical parent, distinct from the Swing parent that insert and add set.
     */
    protected ConfigTreeNode parentNode;

    private String label;

    private String displayName;

    /**
     * Parent's path, "#" and the label, computed only in setLabel; equals and hashCode rest on it
     * alone.
     */
    private String path;

    private int prefHeight;

    private int prefWidth;

    /**
     * Listeners of this node only; ancestors are reached because fireEvent calls the parent's
     * fireEvent.
     */
    private final ChangeListenerList listenerSupport;

    private String fullName;

    /**
     * Filled only on the node with no Swing parent; every other node forwards additions and
     * removals up to it.
     */
    private final HashSet<ValidationIssue> issues;

    /**
     * Only written through inFilter(boolean); nothing in this class sets it otherwise.
     */
    private boolean filtered;

    /**
     * Either set directly or copied from an ancestor by the first getFilterRule call that finds
     * one.
     */
    private ConfigFilterRule filterRule;

    private final ApplicationMode mode;

    private boolean selected;

    /**
     * Read only while parentNode is null; below that the topmost ancestor's value wins.
     */
    private boolean defaultVisible;


    /**
     * Looked up through the application singleton on every call, so listeners always go to the
     * current configuration manager's registry.
     */
    public ConfigurationListenerRegistry configModel() {
        return getApplication().getConfigurationManager().getListeners();
    }


    public boolean isSelectable() {
        return true;
    }

    public ConfigContainer asContainer() {
        return this;
    }

    public String description() {
        return Language.get("Global_Desc");
    }

    public String tagName() {
        return null;
    }

    /**
     * Walks parentNode upward until some ancestor overrides this method; with no override on the
     * chain the result is null.
     */
    @Override
    public String getGroupName() {
        ConfigTreeNode group = parentNode;
        return (group == null) ? null : group.getGroupName();
    }

    public ConfigTreeNode getParentNode() {
        return parentNode;
    }

    /**
     * For example, a node built with defaultVisible true under a parent whose chain ends in false
     * still reports false.
     */
    public boolean isVisibleByDefault() {
        return parentNode != null ? parentNode.isVisibleByDefault() : defaultVisible;
    }


    @Override
    @SuppressWarnings("unchecked")
    public Enumeration children() {
        return super.children();
    }


    /**
     * Returns -1 while no child was ever added, since the inherited child list is still null then.
     * Vector.indexOf matches by equals, which here compares paths, so any child with the same path
     * as the argument is found.
     */
    @Override
    public int getIndex(TreeNode node) {
        return children != null ? children.indexOf(node) : -1;
    }


    @Override
    public ApplicationMode requiredMode() {
        return mode;
    }


    /**
     * Static, so it works before any node exists; each call asks the ClientApp singleton again.
     */
    public static ClientApp getApplication() {
        return ClientApp.getInstance();
    }

    /** The application the node's page configures (what ConfigPanelBase.getContext() gives the panels). */
    public ClientApp getConfigContext() {
        return getApplication();
    }

    /**
     * Every constructor ends in the five-argument one; the shorter ones differ in whether
     * visibility is given or inherited from the parent.
     */
    public ConfigTreeNode(ConfigTreeNode parent, boolean defaultVisible, ApplicationMode mode) {
        this(parent, null, defaultVisible, null, mode);
    }

    public ConfigTreeNode(ConfigTreeNode parent, ApplicationMode mode) {
        // A bare null picks the String overload as the more specific one, so this delegates to the
        // label constructor with no label and inherits visibility.
        this(parent, null, mode);
    }

    public ConfigTreeNode(ConfigTreeNode parent, String label, ApplicationMode mode) {
        this(parent, label, (parent != null && parent.isVisibleByDefault()), null, mode);
    }

    public ConfigTreeNode(ConfigTreeNode parent, Object userObject, ApplicationMode mode) {
        this(parent, null, (parent != null && parent.isVisibleByDefault()), userObject, mode);
    }

    /**
     * The constructor does not add the node to the parent's Swing children; callers must still
     * call addChild or insertChild on the parent.
     */
    public ConfigTreeNode(ConfigTreeNode parent, String label, boolean defaultVisible, Object userObject, ApplicationMode mode) {
        super(userObject, true);
        this.listenerSupport = new ChangeListenerList();
        this.issues = new HashSet();
        this.defaultVisible = defaultVisible;
        this.mode = mode;
        this.prefHeight = defaultHeight;
        this.prefWidth = defaultWidth;
        this.parentNode = parent;
        // A null or empty label falls back to the localized tagName(). That override runs before
        // any subclass constructor body, so it must not depend on subclass fields.
        if (ArrayUtils.isEmpty(label)) {
            setLabel(Language.get(tagName()));
        } else {
            setLabel(label);
        }

    }

    /**
     * The empty check matters because Hashtable.get throws on a null key; an unmapped tag gives
     * null.
     */
    @Override
    public String getHelpUrl() {
        String name = tagName();
        return (ArrayUtils.isEmpty(name)) ? null : configHelpUrls.get(tagName());
    }

    /**
     * Example: parent path "Configuration" and text "Display" give path "Configuration#Display";
     * with no parentNode the path is just "Display". Descendants keep the prefix they computed
     * earlier, and the hash code changes, so do not relabel a node while it is a key in a
     * hash-based collection.
     */
    public void setLabel(String text) {
        this.label = ArrayUtils.nullToEmpty(text);
        this.path = ((this.parentNode != null) ? (this.parentNode.getNodePath() + "#") : "") + ArrayUtils.nullToEmpty(text);
        updateFullName();
    }

    /**
     * A non-empty display name replaces the label in toString() and in the full name, but never in
     * the path.
     */
    public void setDisplayName(String name) {
        this.displayName = name;
        updateFullName();
    }

    /**
     * Search is off while the search recorder is active.
     */
    public boolean isSearchEnabled() {
        return !SearchRecorder.getInstance().isActive();
    }

    public boolean isSelected() {
        return this.selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    protected BaseFormPanel createPanel(JPanel innerPanel) {
        return new BaseFormPanel(innerPanel);
    }


    public void setPanel(BaseFormPanel newPanel) {
        setPanel(newPanel, true);
    }


    /**
     * Passing the current panel is a no-op, so it is not destroyed and re-added. Otherwise the old
     * panel is disposed first; a null newPanel only disposes and keeps the old preferred size. The
     * new size replaces, rather than enlarges, the current one, so a panel set after children were
     * added ignores their sizes.
     */
    public void setPanel(BaseFormPanel newPanel, boolean initialize) {
        if (newPanel == this.panel) {
            return;
        }
        disposePanel();
        if (newPanel != null) {
            this.panel = newPanel;
            this.panel.setContainer((ConfigContainer) this);
            // With initialize true the panel starts disabled; setPanelEnabled(true) turns it on
            // later.
            if (initialize)
                this.panel.enablePanel(false);
            // leave a margin around the panel's minimum size
            this.prefHeight = (newPanel.getMinimumSize()).height + 10;
            // Example: a minimum size of 600 by 400 gives a preferred size of 610 by 410.
            this.prefWidth = (newPanel.getMinimumSize()).width + 10;
        }
    }


    /**
     * Creates a ConfigNodePanel on first use; a subclass can override createGraphicNodePanel to
     * supply another page.
     */
    @Override
    public ConfigPanelBase getPanel() {
        if (this.panel == null)
            this.panel = createGraphicNodePanel();
        return this.panel;
    }

    protected BaseFormPanel createGraphicNodePanel() {
        return new ConfigNodePanel(this);
    }

    /**
     * Drops the panel, so the next getPanel call builds a fresh one without edits left in the old
     * one.
     */
    public void reset() {
        disposePanel();
        deselect();
    }

    public void deselect() {
        setSelected(false);
    }


    /**
     * A new Dimension each call, so callers may change it without touching this node.
     */
    public Dimension getPreferredSize() {
        return new Dimension(this.prefWidth, this.prefHeight);
    }

    // Issues are collected on the root node.
    public void addIssue(ValidationIssue issue) {
        if (issue == null) {
            return;
        }
        if (getParent() != null) {
            ((ConfigTreeNode) getParent()).addIssue(issue);
        } else {
            this.issues.add(issue);
        }
    }

    /**
     * Mirrors addIssue: the removal is made on the topmost Swing ancestor, where the issue was
     * stored.
     */
    public void removeIssue(ValidationIssue issue) {
        if (issue == null) {
            return;
        }
        if (getParent() != null) {
            ((ConfigTreeNode) getParent()).removeIssue(issue);
        } else {
            this.issues.remove(issue);
        }
    }


    /**
     * Example: with chain RootConfigNode, A, B, calling this on B asks A, whose parentNode is the
     * root, and returns the root. A chain that ends without a RootConfigNode gives null, and so
     * does a node with no parentNode.
     */
    public ConfigContainer getRootContainer() {
        return (this.parentNode == null) ? null : ((this.parentNode instanceof RootConfigNode) ? this.parentNode : this.parentNode
                .getRootContainer());
    }

    public void setFilterRule(ConfigFilterRule rule) {
        this.filterRule = rule;
    }

    /**
     * The inherited rule is cached on the first call that finds one, so a later change to an
     * ancestor's rule does not reach a child that already cached it. A null result is not cached
     * and is looked up again next time.
     */
    public ConfigFilterRule getFilterRule() {
        if (this.filterRule == null) {
            this.filterRule = (this.parentNode == null) ? null : this.parentNode.getFilterRule();
        }
        return this.filterRule;
    }

    /**
     * The listener is kept in the application-wide registry under this node, not in
     * listenerSupport.
     */
    public synchronized void addConfigListener(ConfigChangeListener listener) {
        configModel().addListener(this, listener);
    }

    public synchronized void removeConfigListener(ConfigChangeListener listener) {
        configModel().removeListener(this, listener);
    }
    
    /**
     * Fires the registry's configuration listeners for this node's path; applyChanges calls it
     * after a change.
     */
    public void unregister() {
        configModel().fireListeners(getNodePath());
    }

    /**
     * setParent(null) first means Swing's insert does not detach the child from a previous Swing
     * parent's list. insert throws when the position is outside 0 to getChildCount() or the child
     * is an ancestor. The added event (1001) carries the position.
     */
    public void insertChild(int position, ConfigTreeNode newChild) {
        newChild.setParent(null);
        insert(newChild, position);
        this.prefHeight = Math.max(this.prefHeight, newChild.getPreferredSize().height);
        this.prefWidth = Math.max(this.prefWidth, newChild.getPreferredSize().width);
        fireEvent(new ConfigTreeEvent(this, newChild, 1001, position));
    }


    public boolean addChild(ConfigTreeNode newChild) {
        return addChild(newChild, true);
    }

    /**
     * position is the child count before the add, which is the index the new child takes. A null
     * child throws NullPointerException at setParent, before the try. If super.add fails, the
     * exception is swallowed and false returned, yet the size still grows and, with notify, the
     * added event still fires.
     */
    public boolean addChild(ConfigTreeNode newChild, boolean notify) {
        int position = getChildCount();
        newChild.setParent(null);
        boolean added = false;
        try {
            super.add(newChild);
            added = true;
        } catch (Exception exception) {
        }
        try {
            this.prefHeight = Math.max(this.prefHeight, newChild.getPreferredSize().height);
            this.prefWidth = Math.max(this.prefWidth, newChild.getPreferredSize().width);
            if (notify) {
                fireEvent(new ConfigTreeEvent(this, newChild, 1001, position));
            }
            return added;
        } finally {
        }
    }


    /**
     * A node not found by getIndex gives false and no event; otherwise the removed event (1002)
     * carries the child's former index.
     */
    public boolean removeChild(ConfigTreeNode childToRemove) {
        boolean removed = false;
        int position = getIndex(childToRemove);
        if (position != -1) {
            super.remove(childToRemove);
            fireEvent(new ConfigTreeEvent(this, childToRemove, 1002, position));
            removed = true;
        }
        return removed;
    }

    /**
     * Each child is first cleared recursively with notify off, which empties its subtree, issues,
     * panel and listeners. With notify on, only the cleared event (1003, with this node as both
     * source and child) fires, and this node's own issues, panel and listeners stay.
     */
    public void clearChildren(boolean notify) {
        Enumeration<ConfigTreeNode> enumeration = children();
        for (enumeration = children(); enumeration.hasMoreElements(); ) {
            enumeration.nextElement().clear();
        }
        if (super.getChildCount() > 0) {
            super.removeAllChildren();
        }
        if (notify) {
            fireEvent(new ConfigTreeEvent(this, this, 1003, 0));
        } else {
            this.issues.clear();
            clearListeners();
        }
    }


    public void clear() {
        clearChildren(false);
    }

    /**
     * The listeners are copied into an array first, so removing them does not disturb the
     * iteration.
     */
    @SuppressWarnings("unchecked")
    protected void clearListeners() {
        disposePanel();
        ChangeListener[] listeners = this.listenerSupport.getListeners(ChangeListener.class);
        for (ChangeListener listener : listeners) {
            this.listenerSupport.removeChangeListener(listener);
        }
    }

    /**
     * Only a panel that also implements DialogCallback is destroyed; any other is just dropped,
     * and the field is nulled in every case.
     */
    private void disposePanel() {
        if (this.panel instanceof DialogCallback)
            this.panel.destroy();
        this.panel = null;
    }


    /**
     * -1 gives null with no event. Other indexes outside the child range throw from getChildAt, so
     * the null check only catches a null stored as a child.
     */
    public ConfigTreeNode removeChildAt(int position) {
        ConfigTreeNode removedChild = null;
        if (position != -1) {
            ConfigTreeNode childToRemove = (ConfigTreeNode) getChildAt(position);
            if (childToRemove == null) {
                return null;
            }
            remove(position);
            removedChild = childToRemove;
            fireEvent(new ConfigTreeEvent(this, childToRemove, 1002, position));
        }
        return removedChild;
    }

    /**
     * This node's listeners hear the event first, then each parentNode ancestor's in turn, so
     * listeners on the top node see events from the whole chain below it.
     */
    @Override
    public void fireEvent(ConfigTreeEvent event) {
        this.listenerSupport.fireStateChanged(event);

        // propagate the event up the tree
        if (this.parentNode != null)
            this.parentNode.fireEvent(event);
    }

    /**
     * test is passed to the panel unchanged; a ConfigException propagates and stops applyChanges
     * before the remaining nodes are visited.
     */
    public void applyPanel(boolean test) throws ConfigException {
        if (this.panel == null) {
            return;
        }
        this.panel.apply(test);
    }


    /**
     * Enabling touches only an existing panel and is a no-op without one, while disabling calls
     * getPanel() and so creates the panel if needed.
     */
    public void setPanelEnabled(boolean enabled) {
        ConfigPanelBase myPanel = (enabled) ? this.panel : getPanel();
        if (myPanel == null) {
            return;
        }
        myPanel.enablePanel(enabled);
    }


    public void refreshPanel() {
        if (this.panel == null) {
            return;
        }
        this.panel.refresh();
    }


    /**
     * Pre-order: this node's panel, then each child's subtree. Every Swing child must implement
     * ApplyableNode or the cast throws.
     */
    @Override
    public final void setEnabledRecursive(boolean enabled) {
        setPanelEnabled(enabled);
        Enumeration enumeration = children();
        while (enumeration.hasMoreElements()) {
            ((ApplyableNode) enumeration.nextElement()).setEnabledRecursive(enabled);
        }
    }

    /**
     * With no rule on this node or any ancestor the node fails, so its own panel is skipped while
     * its children are still visited.
     */
    protected boolean passesFilter(boolean fetchFilter) {
        ConfigFilterRule filter = getFilterRule();
        if (filter == null) {
            return false;
        }
        return filter.accepts(asContainer());
    }


    /**
     * Pre-order: this node's panel is applied, if the filter accepts it, before its children.
     * hasChanges() is re-evaluated after the children have applied. If a panel still reports
     * changes, listeners fire for its own path and for each ancestor's path, since every level
     * runs this check.
     */
    @Override
    public void applyChanges(boolean test) throws ConfigException {
        if (passesFilter(false)) {
            applyPanel(test);
        }
        Enumeration enumeration = children();
        while (enumeration.hasMoreElements()) {
            ((ApplyableNode) enumeration.nextElement()).applyChanges(test);
        }
        // notify configuration listeners of this node when anything changed
        if (hasChanges())
            unregister();
    }


    /**
     * Uses non-short-circuit | so every child's hasChanges() runs even after a change was found.
     * Nodes without a panel, or rejected by the filter, add nothing themselves but still count
     * their children.
     */
    @Override
    public boolean hasChanges() {
        boolean hasChanges = false;
        if (passesFilter(false) &&
                this.panel != null) {
            hasChanges = (hasChanges | this.panel.hasChanges());
        }

        Enumeration enumeration = children();
        while (enumeration.hasMoreElements()) {
            hasChanges = hasChanges | ((ApplyableNode) enumeration.nextElement()).hasChanges();
        }
        return hasChanges;
    }


    /**
     * Refreshes only nodes that pass the filter and already have a panel, then the whole subtree
     * in pre-order.
     */
    @Override
    public final void refresh() {
        if (passesFilter(true)) {
            refreshPanel();
        }
        Enumeration enumeration = children();
        while (enumeration.hasMoreElements()) {
            ((ApplyableNode) enumeration.nextElement()).refresh();
        }
    }

    /**
     * JTree's default renderer shows this text, so a display name replaces the label on screen.
     */
    @Override
    public String toString() {
        return ArrayUtils.isNotEmpty(this.displayName) ? this.displayName : this.label;
    }

    /**
     * Consistent with equals, since both use only the path.
     */
    @Override
    public int hashCode() {
        return this.path.hashCode();
    }


    /**
     * Two distinct nodes with the same path are equal, even in different trees.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof ConfigTreeNode)) {
            return false;
        }
        ConfigTreeNode node = (ConfigTreeNode) obj;
        return this.path.equals(node.getNodePath());
    }


    /**
     * Returns the live set rather than a copy: this node's own set when it holds issues or has no
     * Swing parent, otherwise its Swing parent's. Since additions land on the top node, a child
     * normally ends up returning the top node's set.
     */
    public Collection<ValidationIssue> getIssues() {
        return (this.issues.size() == 0 && getParent() != null) ? ((ConfigTreeNode) getParent()).getIssues() : this.issues;
    }


    @Override
    public synchronized void addChangeListener(ChangeListener listener) {
        this.listenerSupport.addChangeListener(listener);
    }

    /**
     * Example: parent full name "Configuration" and label "Display" give "Configuration -
     * Display". With no parent, or one whose full name is empty, the result is just this node's
     * text. A CustomConfigNode appends nothing, so under that parent its full name is
     * "Configuration - ". Descendants are not updated here.
     */
    public void updateFullName() {
        StringBuilder builder = new StringBuilder();

        if (this.parentNode != null && ArrayUtils.isNotEmpty(this.parentNode.getFullName())) {
            builder.append(this.parentNode.getFullName()).append(" - ");
        }

        if (!(this instanceof CustomConfigNode)) {
            builder.append(ArrayUtils.nullToEmpty(toString()));
        }

        this.fullName = builder.toString();
    }

    @Override
    public boolean inFilter() {
        return this.filtered;
    }

    /**
     * Recomputes the path and full name of this node alone; each descendant keeps the old prefix
     * until its own setLabel or setParentNode runs.
     */
    public void setParentNode(ConfigTreeNode parentNode) {
        this.parentNode = parentNode;
        setLabel(this.label);
    }

    @Override
    public void inFilter(boolean value) {
        this.filtered = value;
    }

    @Override
    public String getNodePath() {
        return this.path;
    }

    @Override
    public String getFullName() {
        return this.fullName;
    }

    @Override
    public String getLabel() {
        return this.label;
    }

    /**
     * Default extension points: no icon, no action provider, static content, no parent-container
     * wiring and a single tree level. Subclasses override them as needed.
     */
    @Override
    public ButtonConfig icon(JTree tree, boolean selected) {
        return null;
    }

    @Override
    public ConfigActionProvider getActionProvider() {
        return null;
    }

    @Override
    public boolean isDynamic() {
        return false;
    }

    @Override
    public void setParentContainer(ConfigContainer container) {
    }

    public int getTreeLevels() {
        return 1;
    }


    /**
     * Defers to the nearest Swing parent that is a ConfigContainer; a node without such a parent
     * is accessible.
     */
    @Override
    public boolean isAccessible() {
        return (getParent() instanceof ConfigContainer) ? ((ConfigContainer) getParent()).isAccessible() : true;
    }

}
