/*
 * Plain holder of the saved settings of one kind of chart window, with a few derived views. After
 * reading, init makes a color manager if none was saved, and postInit makes the time period index
 * map and the bar zone settings if they are absent; applyDefaults or normalize then fill in
 * default colors. Most members are plain getters and setters. The exceptions are the toolbar
 * defaults and the theme, which are transient and built on first use, the graph map, which is
 * handed out as copies, the period index keyed by step id and period, and static accessors through
 * which flag classes reach private fields.
 */
package cybezo.settings;

import belvalio.Settings;
import belvalio.chart.share.TrendlineShareMode;

import java.util.HashMap;
import java.util.Map;

import jclient.ClientApp;

import jxmlable.DontObfuscate;

import solleza.data.TimeScale;
import solleza.settings.SeriesType;
import solleza.settings.TimePeriod;

/**
 * Saved settings of one kind of chart window (regular, thumbnail, scale trader...): what new
 * charts start with and how the window shows them.
 */
public class ChartWindowConfig implements DontObfuscate {
    /** Selects the alternate code paths of the chart config classes; off in normal runs. */
    public static boolean FLOW_FLAG = false;
    /** Skips the input checks of the chart settings panels; off in normal runs. */
    public static boolean checksDisabled = false;

    /** How a chart shows the position held in its contract. */
    public enum PositionIndicatorType {
        LINE,
        FIELD,
        CUSTOM
    }

    /** Extension of saved chart template files. */
    private static final String TEMPLATE_EXTENSION = ".tpl";

    /**
     * The period settings of new charts: the auto flag and the period itself. m_timePeriod may be
     * null, which getDefaultTimePeriod turns into one day.
     */
    private boolean m_autoTimePeriod;
    private TimePeriod m_timePeriod;
    /**
     * Names of the chart template and of the saved setting; getLogSource prefers the setting name,
     * and displayName strips the template extension.
     */
    private String m_templateName;
    private String m_settingName;
    /**
     * The series type of new charts; both getSeriesType and getArrowType return it, and it may be
     * null.
     */
    private SeriesType m_seriesType;
    private ChartFlavor m_flavor;
    /**
     * A new config starts with these flags true; the flags without an initializer start false.
     */
    private boolean m_defaultEnabled = true;
    private boolean m_dockable = true;
    private boolean m_linkEnabled = true;
    private boolean m_toolbarVisible = true;
    private boolean m_dynamic = true;
    /**
     * True limits new charts to regular trading hours; getMaxTimePeriod reports the opposite.
     */
    private boolean m_useRTH = true;
    private boolean m_forceUserTimeZone;
    private boolean m_showConstantBar;
    /**
     * The number of bars shown when m_showConstantBar is on; it is 0 until set.
     */
    private int m_numberOfConstantBar;
    /**
     * Starts at ChartSize's default height, and getCurrentAnnotations returns it.
     */
    private int m_volumeHeight = belvalio.chart.ChartSize.defaultValue();
    private int m_rightMargin;
    private int m_subChartDivider;
    private boolean m_autoScale = true;
    private double m_priceScale;
    private boolean m_showGrid;
    private boolean m_showAverage;
    private boolean m_showSessionBreaks;
    private boolean m_showGaps;
    private boolean m_showTooltips = true;
    /**
     * One PriceStyle per config, created with it and handed out by getPriceStyle, so callers
     * change this config's style in place.
     */
    private PriceStyle m_priceStyle = new PriceStyle();
    private boolean m_showLegend = true;
    /**
     * Written both by setShowCashDividendIndicator and by the static setCloseEnabled, so the two
     * views of this field always agree.
     */
    private boolean m_showDividend;
    private boolean m_showCashDividendIndicator;
    private boolean m_showNews;
    private boolean m_extendedSeriesEnabled;
    private boolean m_vwapOnBar;
    private boolean m_highlightBidAsk;
    private boolean m_highlightCursorPrice;
    /**
     * Written both by setHighlightHighLow and by the static setMaximized, so the two views of this
     * field always agree.
     */
    private boolean m_highlightHighLow;
    private boolean m_highlightLast;
    /**
     * Written both by setLogPriceAxis and by the static setTitleShown, so the two views of this
     * field always agree.
     */
    private boolean m_logPriceAxis;
    private boolean m_hasVolumeGraph = true;
    private boolean m_showTrades;
    private boolean m_showPriorClose;
    private boolean m_showQuotePanel;
    private boolean m_showQuoteZone;
    private boolean m_showPositionIndicator;
    private boolean m_showButtonsPanel;
    private boolean m_showChartTrader;
    private boolean m_orderLabelDisabled;
    private boolean m_showBarZone;
    private boolean m_showVerticalScrollbar = true;
    private boolean m_showCrosshair;
    private boolean m_graphsVisible = true;
    private boolean m_showLabels;
    private boolean m_showBorder;
    private boolean m_showCrosshairLabel;
    private boolean m_showLastValue;
    private boolean m_showPriceMarker;
    private boolean m_showExtendedHours;
    private boolean m_tabbedWindow;
    private boolean m_bufferDisabled;
    private boolean m_interactionEnabled = true;
    private boolean m_tooltipEnabled = true;
    private boolean m_tooltipsVisible = true;
    private boolean m_tooltipsRestricted;
    /**
     * Only the primary series is on in a new config; the other three series flags start false.
     */
    private boolean m_primarySeriesEnabled = true;
    private boolean m_secondarySeriesEnabled;
    private boolean m_tertiarySeriesEnabled;
    private boolean m_auxiliarySeriesEnabled;
    /**
     * Read and written only through the static isCollapsed and setCollapsed.
     */
    private boolean m_collapsed;
    /**
     * Likewise reached only through the static isTabsAllowed and setTabsAllowed; it starts true.
     */
    private boolean m_tabsAllowed = true;

    /** Bar-count index per time step id and period, see getTimePeriodIndex. */
    private Map<String, Integer> m_timePeriodIndexes = new HashMap<>();
    /**
     * Null until it is read from saved settings or made by init, which makes the default manager
     * only while it is still null.
     */
    private ChartColorMgr m_colorMgr;
    private boolean m_customWindowFlag;
    private boolean m_excessBarsAllowed;
    private boolean m_thumbChartEnabled = true;
    private boolean m_colorsEnabled = true;
    private boolean m_adjustableBarSize = true;
    /**
     * setTrendlineShareMode is called from the Charts page once TrendlineShareManager settles on
     * the mode.
     */
    private TrendlineShareMode m_trendlineShareMode = TrendlineShareMode.DISTINCT; // TrendlineShareManager compares the mode it reads here
    /**
     * Null means no toolbar is saved, and getToolbarItems then hands out the transient default
     * list.
     */
    private ArChartToolbarItem m_toolbarItems;
    /**
     * Made with the config, and made again by postInit if reading left it null.
     */
    private BarZoneFieldsSettings m_barZoneFields = new BarZoneFieldsSettings();

    /** Called once the settings are read; a config saved without colours gets the default ones. */
    public void init(ClientApp app) {
        // Only an absent manager is replaced, so colors that were read from the settings survive.
        if (m_colorMgr == null) {
            m_colorMgr = ChartColorMgr.create();
        }
    }

    /** The open charts take the config again (TraderSettings.refresh). */
    public void refreshChart() {
        // Passes false for both share-mode flags, since no share mode change is involved here.
        AngularDirectionMap.refreshCharts(false, false);
    }

    /** A new config (a first thumbnail config) gets the default colours; guess: and no toolbar. */
    public void applyDefaults() {
        ChartColorMgr.applyDefaults(m_colorMgr);
        // Unlike normalize, this also hides the toolbar.
        m_toolbarVisible = false;
    }

    /** A saved config gets the default indicator colours it lacks. */
    public void normalize() {
        ChartColorMgr.applyDefaults(m_colorMgr);
    }

    /** After init: the parts a config saved by an older version lacks are made. */
    public void postInit() {
        // Each absent part is made empty, so after this runs getTimePeriodIndex and
        // getBarZoneFieldsSettings never meet null.
        if (m_timePeriodIndexes == null) {
            m_timePeriodIndexes = new HashMap<>();
        }
        if (m_barZoneFields == null) {
            m_barZoneFields = new BarZoneFieldsSettings();
        }
    }

    public ChartColorMgr getColorMgr() {
        return m_colorMgr;
    }

    /** The default items while none are saved: every toolbar action of the chart window, shown (not saved). */
    private transient ArChartToolbarItem m_defaultToolbarItems;

    /** @return the items of the window's toolbar; the default items when none are saved */
    public ArChartToolbarItem getToolbarItems() {
        // Built once, on the first call while nothing is saved, and kept in the transient field,
        // so later calls return the same list. Each action of ChartActions.ALL gets a
        // ChartToolbarItem that is enabled exactly when the action says it is a toolbar item; with
        // the ChartAction defaults that is false.
        if (m_toolbarItems == null && m_defaultToolbarItems == null) {
            m_defaultToolbarItems = new ArChartToolbarItem();
            for (ChartAction action : com.ib.chart.action.ChartActions.ALL) {
                ChartToolbarItem item = new ChartToolbarItem(action);
                item.setChartActionEnabled(action.isToolbarItem());
                m_defaultToolbarItems.add(item);
            }
        }
        // A saved list always wins, even after the defaults were built.
        return m_toolbarItems != null ? m_toolbarItems : m_defaultToolbarItems;
    }

    /** @return the saved settings of the bar zone of the window's charts */
    public BarZoneFieldsSettings getBarZoneFieldsSettings() {
        // The same object on every call, so changes made to it change this config; it is never
        // null after postInit.
        return m_barZoneFields;
    }

    /** @return how the trendlines of this kind of chart are shared; null until set */
    public TrendlineShareMode getTrendlineShareMode() {
        return m_trendlineShareMode;
    }

    public void setTrendlineShareMode(TrendlineShareMode mode) {
        m_trendlineShareMode = mode;
    }

    /** @return false; the time and sales chart config says true */
    public boolean isTimeSalesWindow() {
        return false;
    }

    /** @return the saved period, or one day when none is saved */
    public TimePeriod getDefaultTimePeriod() {
        // Returns a new one-day period on each call while none is saved, and the stored field
        // stays null.
        return m_timePeriod != null ? m_timePeriod : TimePeriod.create(1, TimeScale.DAY);
    }

    private static String indexKey(String stepId, TimePeriod period) {
        // The key joins the step id and the period's toString with '/': step id "a" and a period
        // that prints as "p" give "a/p". Two periods that print alike share one entry, and a null
        // step id becomes "null".
        return stepId + "/" + period;
    }

    /** @return the index saved for the step and period, or null when none is saved */
    public Integer getTimePeriodIndex(String stepId, TimePeriod period) {
        // Returns null, not 0, for an absent entry, so callers must test the result before
        // unboxing it.
        return m_timePeriodIndexes.get(indexKey(stepId, period));
    }

    public void setTimePeriodIndex(String stepId, TimePeriod period, int index) {
        // Overwrites any index already saved under the same key.
        m_timePeriodIndexes.put(indexKey(stepId, period), index);
    }

    public void clearTimePeriodIndex(String stepId, TimePeriod period) {
        // Removing a key that is not there does nothing.
        m_timePeriodIndexes.remove(indexKey(stepId, period));
    }

    /** @return the path of the named chart template in the settings directory, or null for no name */
    public String getSettingPath(String settingName) {
        // Settings.resolvePath is called only for a non-null name.
        return settingName == null ? null : Settings.resolvePath(settingName);
    }

    /** @return the template name as shown to the user: the file name without its extension */
    public static String displayName(String templateName) {
        // Strips one trailing ".tpl": "chart.tpl" gives "chart", "a.tpl.tpl" gives "a.tpl", and
        // "chart" stays as it is. The check is case-sensitive, so "chart.TPL" is kept whole, and a
        // null name throws NullPointerException.
        return templateName.endsWith(TEMPLATE_EXTENSION)
                ? templateName.substring(0, templateName.length() - TEMPLATE_EXTENSION.length())
                : templateName;
    }

    /** The flag of ChartWindowCloseFlag, which its applyTo copies to the chart's cash dividend indicator: that setting. */
    public static boolean isCloseEnabled(ChartWindowConfig config) {
        return config.m_showCashDividendIndicator;
    }

    public static void setCloseEnabled(ChartWindowConfig config, boolean flag) {
        config.m_showCashDividendIndicator = flag;
    }

    /**
     * These static accessors let the flag classes of this package reach private fields; a null
     * config throws NullPointerException.
     */
    public static boolean isCollapsed(ChartWindowConfig config) {
        return config.m_collapsed;
    }

    public static void setCollapsed(ChartWindowConfig config, boolean flag) {
        config.m_collapsed = flag;
    }

    /** The flag of ChartWindowMaximizeFlag, which its applyTo copies to the chart's high/low highlight: that setting. */
    public static boolean isMaximized(ChartWindowConfig config) {
        return config.m_highlightHighLow;
    }

    public static void setMaximized(ChartWindowConfig config, boolean flag) {
        config.m_highlightHighLow = flag;
    }

    public static boolean isTabsAllowed(ChartWindowConfig config) {
        return config.m_tabsAllowed;
    }

    public static void setTabsAllowed(ChartWindowConfig config, boolean flag) {
        config.m_tabsAllowed = flag;
    }

    /** The flag of ChartWindowTitleFlag, which its applyTo copies to the chart's log price axis: that setting. */
    public static boolean isTitleShown(ChartWindowConfig config) {
        return config.m_logPriceAxis;
    }

    public static void setTitleShown(ChartWindowConfig config, boolean flag) {
        config.m_logPriceAxis = flag;
    }

    /** @return the period settings of new charts: the period and whether it is chosen automatically */
    public ChartWindowConfig getPeriodSettings() {
        // Returns this config itself, so settings changed through the result change this config.
        return this;
    }

    public boolean isAutoTimePeriod() {
        return m_autoTimePeriod;
    }

    public void setAutoTimePeriod(boolean autoTimePeriod) {
        m_autoTimePeriod = autoTimePeriod;
    }

    public TimePeriod getTimePeriod() {
        return m_timePeriod;
    }

    /**
     * Reads the same field as getTimePeriod; both may return null, unlike getDefaultTimePeriod.
     */
    public TimePeriod getInternalTimePeriod() {
        return m_timePeriod;
    }

    public void setTimePeriod(TimePeriod timePeriod) {
        m_timePeriod = timePeriod;
    }

    public String getTemplateName() {
        return m_templateName;
    }

    public String getSettingName() {
        return m_settingName;
    }

    public SeriesType getSeriesType() {
        return m_seriesType;
    }

    public void setFlavor(ChartFlavor flavor) {
        m_flavor = flavor;
    }

    public void setDefaultEnabled(boolean defaultEnabled) {
        m_defaultEnabled = defaultEnabled;
    }

    public void setDockable(boolean dockable) {
        m_dockable = dockable;
    }

    public void setLinkEnabled(boolean linkEnabled) {
        m_linkEnabled = linkEnabled;
    }

    public void setToolbarVisible(boolean toolbarVisible) {
        m_toolbarVisible = toolbarVisible;
    }

    public void setDynamic(boolean dynamic) {
        m_dynamic = dynamic;
    }

    public void setUseRTH(boolean useRTH) {
        m_useRTH = useRTH;
    }

    public void setForceUserTimeZone(boolean forceUserTimeZone) {
        m_forceUserTimeZone = forceUserTimeZone;
    }

    public void setShowConstantBar(boolean showConstantBar) {
        m_showConstantBar = showConstantBar;
    }

    public void setNumberOfConstantBar(int numberOfConstantBar) {
        m_numberOfConstantBar = numberOfConstantBar;
    }

    public void setVolumeHeight(int volumeHeight) {
        m_volumeHeight = volumeHeight;
    }

    // The getters of the fields above, under the names the multiple charts dialog reads them by.

    /** @return true when new charts show the whole day, not only regular trading hours (not use-RTH) */
    public boolean getMaxTimePeriod() {
        // Inverted: with m_useRTH true, which is the default, this returns false.
        return !m_useRTH;
    }

    /** @return the height of the volume pane */
    public int getCurrentAnnotations() {
        return m_volumeHeight;
    }

    /** @return true when new charts show a fixed number of bars */
    public boolean getPrimaryGraphName() {
        return m_showConstantBar;
    }

    /** @return the number of bars new charts show when that is fixed */
    public int getPrimaryGraphDescription() {
        return m_numberOfConstantBar;
    }

    /** @return the bar type new charts are drawn with (guess: the series type is what the bar type box shows) */
    public SeriesType getArrowType() {
        // Reads the same field as getSeriesType.
        return m_seriesType;
    }

    public int getRightMargin() {
        return m_rightMargin;
    }

    public int getSubChartDivider() {
        return m_subChartDivider;
    }

    public void setAutoScale(boolean autoScale) {
        m_autoScale = autoScale;
    }

    public void setPriceScale(double priceScale) {
        m_priceScale = priceScale;
    }

    public void setShowGrid(boolean showGrid) {
        m_showGrid = showGrid;
    }

    public void setShowAverage(boolean showAverage) {
        m_showAverage = showAverage;
    }

    public void setShowSessionBreaks(boolean showSessionBreaks) {
        m_showSessionBreaks = showSessionBreaks;
    }

    public void setShowGaps(boolean showGaps) {
        m_showGaps = showGaps;
    }

    public void setShowTooltips(boolean showTooltips) {
        m_showTooltips = showTooltips;
    }

    public boolean isShowLegend() {
        return m_showLegend;
    }

    /**
     * The legend setter is named setLegendShown, not setShowLegend; it writes the field that
     * isShowLegend reads.
     */
    public void setLegendShown(boolean showLegend) {
        m_showLegend = showLegend;
    }

    public boolean isShowDividend() {
        return m_showDividend;
    }

    public void setShowDividend(boolean showDividend) {
        m_showDividend = showDividend;
    }

    public boolean isShowCashDividendIndicator() {
        return m_showCashDividendIndicator;
    }

    public void setShowCashDividendIndicator(boolean showCashDividendIndicator) {
        m_showCashDividendIndicator = showCashDividendIndicator;
    }

    public boolean isShowNews() {
        return m_showNews;
    }

    public void setShowNews(boolean showNews) {
        m_showNews = showNews;
    }

    public boolean isExtendedSeriesEnabled() {
        return m_extendedSeriesEnabled;
    }

    /**
     * Named setShowExtendedSeries; it writes m_extendedSeriesEnabled, which
     * isExtendedSeriesEnabled reads.
     */
    public void setShowExtendedSeries(boolean extendedSeriesEnabled) {
        m_extendedSeriesEnabled = extendedSeriesEnabled;
    }

    public boolean isVwapOnBar() {
        return m_vwapOnBar;
    }

    /**
     * Named setShowVwapOnBar; it writes m_vwapOnBar, which isVwapOnBar reads.
     */
    public void setShowVwapOnBar(boolean vwapOnBar) {
        m_vwapOnBar = vwapOnBar;
    }

    public boolean isHighlightBidAsk() {
        return m_highlightBidAsk;
    }

    public void setHighlightBidAsk(boolean highlightBidAsk) {
        m_highlightBidAsk = highlightBidAsk;
    }

    public boolean isHighlightCursorPrice() {
        return m_highlightCursorPrice;
    }

    public void setHighlightCursorPrice(boolean highlightCursorPrice) {
        m_highlightCursorPrice = highlightCursorPrice;
    }

    public boolean isHighlightHighLow() {
        return m_highlightHighLow;
    }

    public void setHighlightHighLow(boolean highlightHighLow) {
        m_highlightHighLow = highlightHighLow;
    }

    public boolean isHighlightLast() {
        return m_highlightLast;
    }

    public void setHighlightLast(boolean highlightLast) {
        m_highlightLast = highlightLast;
    }

    public boolean isLogPriceAxis() {
        return m_logPriceAxis;
    }

    public void setLogPriceAxis(boolean logPriceAxis) {
        m_logPriceAxis = logPriceAxis;
    }

    public boolean hasVolumeGraph() {
        return m_hasVolumeGraph;
    }

    /** What the chart log lines of this window's charts name as their source. */
    public String getLogSource() {
        // Prefers the setting name and falls back to the template name: setting "s" gives "chart
        // s", and no setting with template "t" gives "chart t". With neither set, the text reads
        // "chart null".
        return "chart " + (m_settingName != null ? m_settingName : m_templateName);
    }

    /**
     * Transient, so Java serialization skips it; getTheme makes it on first use, so each config
     * object gets its own theme and later calls return that same theme.
     */
    private transient WindowTheme m_theme;

    /** The look of the window's charts. */
    public WindowTheme getTheme() {
        if (m_theme == null) {
            m_theme = new WindowTheme();
        }
        return m_theme;
    }

    private String m_barStyle;
    private belvalio.chart.TwsGraphSettings m_volumeGraph;
    /**
     * Starts as an empty map; getGraphs never hands out this map itself.
     */
    private belvalio.chart.TwsGraphSettingsMap m_graphs = new belvalio.chart.TwsGraphSettingsMap();

    public String getBarStyle() {
        return m_barStyle;
    }

    public void setBarStyle(String barStyle) {
        m_barStyle = barStyle;
    }

    /** The settings of the volume graph new charts get. */
    public belvalio.chart.TwsGraphSettings getVolumeGraph() {
        // Null until setVolumeGraph is called or a saved value is read.
        return m_volumeGraph;
    }

    public void setVolumeGraph(belvalio.chart.TwsGraphSettings volumeGraph) {
        m_volumeGraph = volumeGraph;
    }

    /** The graphs new charts of the window start with: copies, so each chart changes its own. */
    public belvalio.chart.TwsGraphSettingsMap getGraphs() {
        // Called for each new chart; the caller gets what deepCopy returns and never the stored
        // map.
        return m_graphs.deepCopy();
    }

    public boolean isShowTrades() {
        return m_showTrades;
    }

    public boolean isShowPriorClose() {
        return m_showPriorClose;
    }

    public boolean isShowQuotePanel() {
        return m_showQuotePanel;
    }

    public boolean isShowQuoteZone() {
        return m_showQuoteZone;
    }

    /** @return true when the charts show the position (isShowPositionIndicator) */
    public boolean showsPosition() {
        return isShowPositionIndicator();
    }

    public boolean isShowPositionIndicator() {
        return m_showPositionIndicator;
    }

    public boolean isShowButtonsPanel() {
        return m_showButtonsPanel;
    }

    public boolean isShowChartTrader() {
        return m_showChartTrader;
    }

    public boolean isOrderLabelDisabled() {
        return m_orderLabelDisabled;
    }

    public boolean isShowBarZone() {
        return m_showBarZone;
    }

    public boolean isShowVerticalScrollbar() {
        return m_showVerticalScrollbar;
    }

    public boolean isShowCrosshair() {
        return m_showCrosshair;
    }

    public boolean isGraphsVisible() {
        return m_graphsVisible;
    }

    public boolean isShowLabels() {
        return m_showLabels;
    }

    public boolean isShowBorder() {
        return m_showBorder;
    }

    public boolean isShowCrosshairLabel() {
        return m_showCrosshairLabel;
    }

    public boolean isShowLastValue() {
        return m_showLastValue;
    }

    public boolean isShowPriceMarker() {
        return m_showPriceMarker;
    }

    public boolean isShowExtendedHours() {
        return m_showExtendedHours;
    }

    public boolean isTabbedWindow() {
        return m_tabbedWindow;
    }

    public boolean isBufferDisabled() {
        return m_bufferDisabled;
    }

    public boolean isInteractionEnabled() {
        return m_interactionEnabled;
    }

    public boolean isTooltipEnabled() {
        return m_tooltipEnabled;
    }

    public boolean isTooltipsVisible() {
        return m_tooltipsVisible;
    }

    public boolean isTooltipsRestricted() {
        return m_tooltipsRestricted;
    }

    public boolean isPrimarySeriesEnabled() {
        return m_primarySeriesEnabled;
    }

    public boolean isSecondarySeriesEnabled() {
        return m_secondarySeriesEnabled;
    }

    public boolean isTertiarySeriesEnabled() {
        return m_tertiarySeriesEnabled;
    }

    public boolean isAuxiliarySeriesEnabled() {
        return m_auxiliarySeriesEnabled;
    }

    public boolean isCustomWindowFlag() {
        return m_customWindowFlag;
    }

    public boolean isExcessBarsAllowed() {
        return m_excessBarsAllowed;
    }

    public void setExcessBarsAllowed(boolean excessBarsAllowed) {
        m_excessBarsAllowed = excessBarsAllowed;
    }

    public boolean isThumbChartEnabled() {
        return m_thumbChartEnabled;
    }

    public boolean isColorsEnabled() {
        return m_colorsEnabled;
    }

    public void setColorsEnabled(boolean colorsEnabled) {
        m_colorsEnabled = colorsEnabled;
    }

    public boolean hasAdjustableBarSize() {
        return m_adjustableBarSize;
    }

    /** How the window draws its bid and ask prices. */
    public PriceStyle getPriceStyle() {
        // The same PriceStyle instance on every call, so changes made to it change this config.
        return m_priceStyle;
    }
}
