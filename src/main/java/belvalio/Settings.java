/*
 * Gathers the user's saved settings into one object. Flags and simple choices are fields, and each
 * section is its own settings object, made with defaults when Settings is made. Transient helpers
 * (property-change support, event listeners, the settings UI) are made lazily on first use and
 * never saved. Many getters are aliases for one section object (getTraderSettings,
 * getPageSettings, getTradingSettings, getFeatureSettings; the three layout getters), so a change
 * through one shows through all. The static methods resolve file names against a folder that
 * depends on whether the application instance exists yet.
 */
package belvalio;

import belvalio.chart.SharedAnnotationMap;
import belvalio.chart.SharedMarkerMap;
import belvalio.event.SettingsEvents;

import java.io.File;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;

import feature.font.FontType;
import feature.font.FontTypeData;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

import trader.configuration.ConfigurationListener;

/**
 * The user's saved settings: size display, switches, shared chart drawings. The static members
 * are flags read across the settings classes and the settings directory that file names are
 * resolved against. The font, news, trader and UI sections (getFontSettings, getNewsSettings,
 * getTraderSettings, getUISettings and the font sizes by FontType) are added back as their classes compile.
 */
public class Settings implements DontObfuscate {
    /** Selects the alternate code paths; off in normal runs. */
    public static boolean s_altFlow = false;
    /** Stops list walks after their first entry; off in normal runs. */
    public static boolean shortCircuit = false;
    /** Skips the consistency checks of the settings classes; off in normal runs. */
    public static boolean bypassChecks = false;
    /** Flipped from the trader settings debug command. */
    public static boolean debugToggle = false;

    /**
     * These initial values are what a user without saved values sees; the order-message and preset
     * flags below start true, the other switches false.
     */
    private SizeDisplayType m_sizeDisplayType = SizeDisplayType.NORMAL;
    private boolean m_useUnscaledSpreads;
    private boolean m_tradeMenuEnabled;
    private boolean m_crossEnabled;
    private boolean m_suppressed;
    private boolean m_darkPallet;
    private boolean m_orderMessagesEnabled = true;
    private boolean m_presetsEnabled = true;
    private boolean m_presetCheckEnabled = true;
    private boolean m_lineDisplayEnabled;
    private boolean m_includeCombos;
    /** Sets of security type names the settings name by key (such as "EVRULE"). */
    private Map<String, Set<String>> m_typeSets = new HashMap<>();
    private String m_colorPalletName;
    private SharedAnnotationMap m_sharedAnnotationMap = new SharedAnnotationMap();
    private SharedMarkerMap m_sharedMarkerMap = new SharedMarkerMap();
    private StatusBarSettings m_statusBarSettings = new StatusBarSettings();
    private DynamicDataSettings m_dynamicDataSettings = new DynamicDataSettings();
    private TabSettings m_tabSettings = new TabSettings();
    private DelayedMarketDataList m_delayedMarketDataList = new DelayedMarketDataList();
    private DisplayPrefs m_displayPrefs = new DisplayPrefs();
    private HostProbeSettings m_hostProbeSettings = new HostProbeSettings();
    private DisplayOptions m_displayOptions = new DisplayOptions();
    private boolean m_volPerTradingDay;
    /** Name of the font all font types use (FontManager stores it when a font is saved). */
    private String m_fontName;
    /** Font sizes per font type (FontManager reads and writes them). */
    private FontSettings m_fontSettings = new FontSettings();
    /** Column layouts of the tables and how windows are placed. */
    private LayoutSettings m_layoutSettings = new LayoutSettings();
    private DesktopSettings m_desktopSettings = new DesktopSettings();
    /** The user's own sidecar scanner templates. */
    private scanner.sidecar.vehicle.SidecarScannerTemplateList m_sidecarTemplates = new scanner.sidecar.vehicle.SidecarScannerTemplateList();
    /** The saved configurations of the windows (their contents are reopened at the start). */
    private WindowsSettings m_windowsSettings = new WindowsSettings();
    /**
     * Transient, so listeners never reach the settings file, and events() rebuilds the holder
     * after read-back.
     */
    private transient SettingsEvents m_events;

    public WindowsSettings getWindowsSettings() {
        return m_windowsSettings;
    }

    public scanner.sidecar.vehicle.SidecarScannerTemplateList getSidecarTemplates() {
        return m_sidecarTemplates;
    }

    /**
     * @return the settings folder of the logged-in user, ending with a separator; the working
     *         folder before the application exists
     */
    public static String b() {
        // Depends on ClientApp existing at call time. Before it does, a file name resolves under
        // the working folder; afterwards it resolves under the data folder, so a path computed
        // early differs from one computed later.
        return ClientApp.hasInstance() ? ClientApp.getInstance().getDataDir()
                : System.getProperty("user.dir") + File.separator;
    }

    /** @return the path of the named file in the settings directory */
    public static String resolvePath(String fileName) {
        // Plain concatenation with no separator added, so it relies on b() ending with one;
        // "a.xml" becomes the folder followed directly by "a.xml".
        return b() + fileName;
    }

    /** @return the path of the named file in the settings directory */
    public static String getFilePath(String fileName) {
        // Another name for resolvePath; the result is identical.
        return resolvePath(fileName);
    }

    public SizeDisplayType getSizeDisplayType() {
        return m_sizeDisplayType;
    }

    /** @return true when spread prices are shown as they come, without the spread scale */
    public boolean useUnscaledSpreads() {
        return m_useUnscaledSpreads;
    }

    /** @return true when the quote matrix shows the trade menu */
    public boolean isTradeMenuEnabled() {
        return m_tradeMenuEnabled;
    }

    /** @return true when facilitation and solicitation actions send cross orders */
    public boolean isCrossEnabled() {
        return m_crossEnabled;
    }

    /** @return true when the default security types offered include combinations */
    public boolean includeCombos() {
        return m_includeCombos;
    }

    /** @return the security type names kept under the key, or null when the settings have none */
    public Set<String> typeSet(String key) {
        // An unknown key gives null, not an empty set, so callers test the result before
        // iterating.
        return m_typeSets.get(key);
    }

    /** @return true when the health warnings are switched off */
    public boolean isSuppressed() {
        // A separate field from PortfolioSettings' suppressed flag, though both are named
        // m_suppressed.
        return m_suppressed;
    }

    /** @return true when order entry panels show the messages (conflicts) of the order */
    public boolean isOrderMessagesEnabled() {
        return m_orderMessagesEnabled;
    }

    /** @return true when order presets apply to new orders */
    public boolean isPresetsEnabled() {
        return m_presetsEnabled;
    }

    /** @return true when a new order is checked against its presets */
    public boolean isPresetCheckEnabled() {
        return m_presetCheckEnabled;
    }

    /** @return true when scanner columns may also be shown as a line */
    public boolean isLineDisplayEnabled() {
        return m_lineDisplayEnabled;
    }

    /** @return true when the chosen colour palette is a dark one */
    public boolean isDarkPallet() {
        return m_darkPallet;
    }

    public void setDarkPallet(boolean darkPallet) {
        // Sets only the flag; the palette name is set on its own by setColorPalletName.
        m_darkPallet = darkPallet;
    }

    /** @return the name of the chosen colour palette; null for the default one */
    public String getColorPalletName() {
        return m_colorPalletName;
    }

    public void setColorPalletName(String colorPalletName) {
        // Null stands for the default palette; the dark flag is changed independently by
        // setDarkPallet.
        m_colorPalletName = colorPalletName;
    }

    public StatusBarSettings getStatusBarSettings() {
        return m_statusBarSettings;
    }

    public DynamicDataSettings getDynamicDataSettings() {
        return m_dynamicDataSettings;
    }

    public TabSettings getTabSettings() {
        return m_tabSettings;
    }

    /** @return the display preferences of contract descriptions */
    public DisplayPrefs displayPrefs() {
        return m_displayPrefs;
    }

    public DisplayPrefs getDisplaySettings() {
        // Same object as displayPrefs(); both names read one field.
        return m_displayPrefs;
    }

    /** @return the display options of the application's windows (large menu text) */
    public DisplayOptions getDisplayOptions() {
        return m_displayOptions;
    }

    /** @return true when volatilities are shown per trading day rather than per year */
    public boolean isVolPerTradingDay() {
        return m_volPerTradingDay;
    }

    /** The name of the property changed when the unit of volatilities changes. */
    public static final String VOLATILITY_UNITS = "Volatility Units";
    /** Told of property changes (VOLATILITY_UNITS); made on first use, never saved. */
    private transient java.beans.PropertyChangeSupport m_propertyChanges;

    /**
     * Synchronized so that two threads on first use cannot make two supports and split the
     * listeners between them.
     */
    private synchronized java.beans.PropertyChangeSupport propertyChanges() {
        if (m_propertyChanges == null) {
            m_propertyChanges = new java.beans.PropertyChangeSupport(this);
        }
        return m_propertyChanges;
    }

    public void addPropertyChangeListener(java.beans.PropertyChangeListener listener) {
        // Creates the support on first use, so adding a listener before any change is enough to
        // receive VOLATILITY_UNITS events.
        propertyChanges().addPropertyChangeListener(listener);
    }

    public void removePropertyChangeListener(java.beans.PropertyChangeListener listener) {
        // Also goes through propertyChanges(), so removing from fresh settings first creates an
        // empty support.
        propertyChanges().removePropertyChangeListener(listener);
    }

    /** Shows volatilities per trading day or per year; the listeners hear VOLATILITY_UNITS. */
    public void setVolPerTradingDay(boolean perTradingDay) {
        boolean old = m_volPerTradingDay;
        m_volPerTradingDay = perTradingDay;
        // PropertyChangeSupport sends nothing when the old and new values are equal, so setting
        // the same unit again notifies no one. The field is updated before the event, so listeners
        // read the new unit.
        propertyChanges().firePropertyChange(VOLATILITY_UNITS, old, perTradingDay);
    }

    /** The volatility settings: kept in these settings (getVolType). */
    public Settings getVolumeSettings() {
        return this;
    }

    /** @return the unit volatilities are shown in: per trading day or per year */
    public jfix.VolType getVolType() {
        // Example: after setVolPerTradingDay(true) this gives DAILY; the default false gives
        // ANNUAL.
        return m_volPerTradingDay ? jfix.VolType.DAILY : jfix.VolType.ANNUAL;
    }

    /** @return the name of the font all font types use; null until a font is saved */
    public String getFontName() {
        return m_fontName;
    }

    public void setFontName(String fontName) {
        // Sets only this copy; FontSettings keeps its own name, which resetFonts copies back over
        // this one.
        m_fontName = fontName;
    }

    /** @return the hosts last probed for the backup site, with the probe and report times */
    public HostProbeSettings getHostProbeSettings() {
        return m_hostProbeSettings;
    }

    /** @return the listeners told when these settings change (made on first use, never saved) */
    public synchronized SettingsEvents events() {
        // Made lazily under the lock, like the property support, so settings that are read back
        // get a fresh holder.
        if (m_events == null) {
            m_events = new SettingsEvents();
        }
        return m_events;
    }

    /** The listener is told each change of these settings (through events()). */
    public void addConfigurationListener(ConfigurationListener listener) {
        // Listeners go through events(), so adding one also creates the holder.
        events().addConfigurationListener(listener);
    }

    public void removeConfigurationListener(ConfigurationListener listener) {
        // Like adding, this creates the events holder if it was not there yet.
        events().removeConfigurationListener(listener);
    }

    /** @return the delayed-data keys of the markets the user takes delayed data for */
    public DelayedMarketDataList getDelayedMarketDataList() {
        return m_delayedMarketDataList;
    }

    public SharedAnnotationMap getSharedAnnotationMap() {
        return m_sharedAnnotationMap;
    }

    public SharedMarkerMap getSharedMarkerMap() {
        return m_sharedMarkerMap;
    }

    /** The API section: the trusted API client addresses. */
    public ApiSettings m_api = new ApiSettings();
    private AccountSettings m_accountSettings = new AccountSettings();

    /** The account window's settings. */
    public AccountSettings getAccountSettings() {
        return m_accountSettings;
    }

    public DesktopSettings getDesktopSettings() {
        return m_desktopSettings;
    }

    /** @return whether the session is connected to the server now (its order session connection) */
    public boolean isConnected() {
        // Without an application instance, or while it has no connection, this answers false
        // rather than throwing.
        jconnection.Connection connection = ClientApp.hasInstance() ? ClientApp.getInstance().getConnection() : null;
        return connection != null && connection.isConnected();
    }

    /** The order entry section: how the order ticket shows. */
    private OrderEntrySettings m_orderEntry = new OrderEntrySettings();

    /** The user's own settings (these), as the order ticket reads its section from them. */
    public Settings getUserSettings() {
        // Returns this object; the order entry section read through it is this object's
        // m_orderEntry.
        return this;
    }

    public OrderEntrySettings getOrderEntry() {
        return m_orderEntry;
    }

    /** The option hedger section: the saved contents of the option writer and rollover tabs. */
    private OptionHedgerSettings m_optionHedger = new OptionHedgerSettings();

    public OptionHedgerSettings getOptionHedger() {
        return m_optionHedger;
    }

    /** The named section of the saved windows (its contents), made when there is none yet. */
    public WindowConfiguration getSection(String name) {
        // Goes through the application's instance and its WindowsSettings rather than this
        // object's m_windowsSettings, so it acts on the settings the application holds, which need
        // not be this object.
        return ClientApp.getInstance().getWindowsSettings().getOrCreateConfiguration(name);
    }

    /** Whether the windows follow the user's font sizes (the font adapters are active). */
    // guess: "enabled" settings are those with font scaling on
    public boolean isEnabled() {
        return m_fontSettings.isFontScalingEnabled();
    }

    private NetPricingConfig m_netPricingConfig = new NetPricingConfig();
    private jplugin.PluginSettings m_pluginSettings = new jplugin.PluginSettings();

    private OptionSettings m_optionSettings = new OptionSettings();

    /** The user's option settings (the filters new option chains start with). */
    public OptionSettings getOptionSettings() {
        return m_optionSettings;
    }

    /** The plug-ins and chart indicators the user installed. */
    public jplugin.PluginSettings getPluginSettings() {
        return m_pluginSettings;
    }

    public NetPricingConfig getNetPricingConfig() {
        return m_netPricingConfig;
    }

    public FontSettings getFontSettings() {
        // FontSettings is the store that getFontSize, setFontSize, getFontData and setFontLocked
        // all work on.
        return m_fontSettings;
    }

    public LayoutSettings getLayoutSettings() {
        return m_layoutSettings;
    }

    /** The saved layouts (getLayoutSettings). */
    public LayoutSettings getLayouts() {
        return m_layoutSettings;
    }

    /** @return the size of the font type: its saved size, or its default */
    public int getFontSize(FontType type) {
        FontTypeData data = getFontData(type);
        // Example: a font type with saved data gives its own size; one absent from the map falls
        // back to the general size in FontSettings.
        return data != null ? data.getFontSize() : m_fontSettings.getFontSize();
    }

    public void setFontSize(FontType type, int size) {
        // Sizes are stored in FontSettings only; getFontSize reads them back from the same map.
        m_fontSettings.setFontTypeSize(type, size);
    }

    public FontTypeData getFontData(FontType type) {
        // Gives null for a font type the map holds nothing for; getFontSize handles that case.
        return m_fontSettings.getFontTypeMap().getFontData(type);
    }

    public void setFontLocked(FontType type, boolean locked) {
        m_fontSettings.setFontTypeLocked(type, locked);
    }

    /** Puts the default font sizes and family for the locale back. */
    public void resetFonts() {
        // Order matters: the map is reset first so that the name copied next is the reset one.
        // Otherwise m_fontName changes only through setFontName.
        m_fontSettings.resetFontTypeMap();
        m_fontName = m_fontSettings.getFontName();
    }

    /** The news section: feeds, refresh and the look of the news windows. */
    private NewsSettings m_newsSettings = new NewsSettings();

    public NewsSettings getNewsSettings() {
        return m_newsSettings;
    }

    /** The trader section: the windows' configurations (book, option chain, charts, scanner...). */
    private TraderSettings m_traderSettings = new TraderSettings();
    /** The order presets of the user. */
    private OrderDefaultSet m_orderDefaults = new OrderDefaultSet();

    public TraderSettings getTraderSettings() {
        // Shared by several alias getters; edits through any of them land in this one object.
        return m_traderSettings;
    }

    public OrderDefaultSet getOrderDefaults() {
        // The set is made along with Settings, so it already holds one preset per DEFAULT_TYPES
        // entry.
        return m_orderDefaults;
    }

    /** The saved settings of the time and sales window. */
    private cybezo.settings.TimeSalesConfig m_timeSalesConfig = new cybezo.settings.TimeSalesConfig();
    // guess: on, so old simple windows of several realtime charts keep opening
    private boolean m_multiRealtimeThumbnails = true;

    /** The chart part of the settings: window config, trendline sharing, time and sales. */
    public belvalio.chart.ChartSection getChartSettings() {
        // Builds a new section wrapping this object on every call.
        return new belvalio.chart.ChartSection(this);
    }

    public belvalio.chart.ChartSection getChartOptions() {
        // Also a new wrapper each call; two calls give different objects over the same settings.
        return getChartSettings();
    }

    /** @return the path of the chart template new chart windows start with; null when none is set */
    public String getChartDefaults() {
        cybezo.settings.ChartWindowConfig config = m_traderSettings.getChartConfig();
        // No chart config gives null; otherwise the path comes from the config's own saved setting
        // name.
        return config == null ? null : config.getSettingPath(config.getSettingName());
    }

    public cybezo.settings.TimeSalesConfig getTimeSalesConfig() {
        return m_timeSalesConfig;
    }

    public boolean isMultiRealtimeThumbnails() {
        return m_multiRealtimeThumbnails;
    }

    private UISettings m_uiSettings = new UISettings();
    private ToolbarSetting m_toolbarSetting = new ToolbarSetting();
    private RiskSettings m_riskSettings = new RiskSettings();
    private PortfolioSettings m_portfolioSettings = new PortfolioSettings();
    /** The names of the user's saved algo settings (orders' algo presets). */
    private jxmlable.ListOfStrings m_algoSettings = new jxmlable.ListOfStrings();

    public jxmlable.ListOfStrings getAlgoSettings() {
        return m_algoSettings;
    }

    /** The look of the portfolio tables (column layouts, currency shown). */
    public UISettings getUISettings() {
        // Also where PortfolioSettings.getFxState reads the portfolio currency.
        return m_uiSettings;
    }

    /** The user's toolbar: its items and how they show. */
    public ToolbarSetting getToolbarSetting() {
        return m_toolbarSetting;
    }

    public RiskSettings getRiskSettings() {
        return m_riskSettings;
    }

    public PortfolioSettings getPortfolioSettings() {
        // The owner link is transient in PortfolioSettings, so it is set again on every fetch.
        // This keeps getConfig and getFxState working after the settings are read back.
        m_portfolioSettings.setOwner(this);
        return m_portfolioSettings;
    }
    /** The language the user chose for the program's texts; the machine's until one is chosen. */
    private String m_language = java.util.Locale.getDefault().getLanguage();

    public String getLanguage() {
        // Holds the machine locale's language, taken when this object was made, until another is
        // set.
        return m_language;
    }

    /** @return true when the chosen colour palette is a dark one (isDarkPallet) */
    public boolean isDarkTheme() {
        // Delegates, so the two always agree.
        return isDarkPallet();
    }

    /** The window configs of the trader section (getTraderSettings), as the page windows read them. */
    public TraderSettings getPageSettings() {
        return m_traderSettings;
    }

    /** The window configs of the trader section (getTraderSettings), as the trading windows read them. */
    public TraderSettings getTradingSettings() {
        return m_traderSettings;
    }

    /** The config of the option chain window (its tab panel reads it as the trader config). */
    public trader.configuration.data.TraderConfig getTraderConfig() {
        return m_traderSettings.getOptionChainConfig(); // guess: the one caller is the option chain tab
    }

    private transient SettingsUi m_ui;

    /** The side of the settings the configuration window shows; made on first use, never saved. */
    public synchronized SettingsUi getUi() {
        // Made lazily under the lock and transient, so each settings object builds its own UI side
        // once.
        if (m_ui == null) {
            m_ui = new SettingsUi();
        }
        return m_ui;
    }

    /** The window configs and feature switches of the trader section (getTraderSettings). */
    public TraderSettings getFeatureSettings() {
        return m_traderSettings;
    }

    /** The saved layouts (getLayoutSettings). */
    public LayoutSettings layouts() {
        // A third name for the same LayoutSettings as getLayoutSettings and getLayouts.
        return m_layoutSettings;
    }
    /** Whether table cells are edited in place (the primary choice of the table editing page). */
    private boolean m_tableEditing;

    public boolean getTableEditing() {
        // False by default, so cells are not edited in place until the flag is turned on.
        return m_tableEditing;
    }

    public void setTableEditing(boolean tableEditing) {
        // Stores the flag only; unlike setVolPerTradingDay, no listener is told.
        m_tableEditing = tableEditing;
    }
}
