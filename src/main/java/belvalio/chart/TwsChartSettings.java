/*
 * Holds everything one chart window keeps about itself: the time period and date range, many
 * on/off display options, sub-chart bounds and pane heights, and a map of graph settings keyed by
 * GraphKey. The non-transient fields are the stored settings, while the transient ones hold the
 * open window's state and values worked out from the stored ones. The time period is kept as three
 * plain fields and turned into a TimePeriod lazily by getTimePeriod; setTimePeriodInternal writes
 * them back. Annotations and markers read into the deprecated lists are moved into per-window
 * maps, or into the app-wide maps of a share mode, when first asked for. Graph changes go through
 * filter and applyToGraphs, which take matching graphs out, update them and add them again under
 * new keys.
 */
package belvalio.chart;

import solleza.ChartHost;
import solleza.StepCatalog;
import solleza.data.TimeScale;
import solleza.settings.BarSize;
import solleza.settings.ChartSettings;
import solleza.settings.PeriodPresets;
import solleza.settings.TimePeriod;
import solleza.settings.TimePeriodData;
import solleza.settings.TimeStep;

import java.awt.Window;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.Vector;
import java.util.logging.Level;

import jclient.ChartDataSource;
import jclient.ClientApp;
import jclient.Contract2;

import jfix.FieldHolder;
import jfix.PutCallCodes;
import jfix.SecType;

import cybezo.settings.BarZoneFieldsSettings;
import cybezo.settings.ChartWindowConfig;

import ji18n.Language;

import belvalio.JtsCalendarWrapper;
import belvalio.chart.share.ShareKey;
import belvalio.chart.share.SharedBaseGraphMap;
import belvalio.chart.share.TrendlineShareMode;

import jutils.ArrayUtils;
import jutils.ChartLogWriter;
import jutils.DataLogger;
import jutils.IterableUtils;
import jutils.MapValueComparator;
import jutils.StepFilter;
import jutils.TradingTime;
import jutils.collection.CollectionUtils;
import jutils.pattern.Replicable;
import jutils.pattern.functor.BinaryFunction;

import jxmlable.DontObfuscate;
import jxmlable.IReadResolvable;
import jxmlable.ListOfStrings;
import jxmlable.ParseOnly;

import trader.common.Formatter;

/**
 * Cloneable through a shallow clone that clears the id. IReadResolvable through readResolve, which
 * runs after the settings are read to drop extra main graphs and prune the per-window annotation
 * maps.
 */
public class TwsChartSettings implements Cloneable, DontObfuscate, IReadResolvable
{
	/**
	 * Every path to the chart manager in this class goes through here, including the shared
	 * annotation and marker maps and the default window config.
	 */
	public static ClientApp getFactory() { return ClientApp.getInstance(); }
	/**
	 * Built with the no-argument constructor, so it is not loaded and its id stays 0; only the
	 * graph constructor calls assignNewId.
	 */
	public static final TwsChartSettings DEFAULT = new TwsChartSettings();
	/**
	 * The four filters are stateless and shared by every instance. This one picks the graphs that
	 * retargetPrimary moves to a new source.
	 */
	private static final LegendBox primaryGraphFilter = new PrimaryGraphFilter(); 
	/**
	 * needsGraphRebuild asks for a rebuild when no graph passes this filter.
	 */
	private static final LegendBox additionalGraphFilter = new ChartContext();
	/**
	 * consumeDailyPnLFlag removes every graph that passes this filter.
	 */
	private static final LegendBox visibleGraphFilter = new VisibleGraphFilter();
	/**
	 * isProductSupported visits a ChartSource with this visitor and returns its Boolean result.
	 */
	private static final ChartSourceVisitor<Boolean> validityFilter = new ContractMatchFallback();
	/** The context of the chart window showing these settings (set when the window is made). */
	private transient com.ib.chart.charting.ChartContext m_chartContext;

	public com.ib.chart.charting.ChartContext getChartContext()				{ return m_chartContext; }

	public void setChartContext(com.ib.chart.charting.ChartContext context)				{ m_chartContext = context; }

	/** The height of the study's pane (such as VOLUME_STUDY): kept with the sub-plot heights (setSubplotHeight). */
	public void setAnnotationHeight(String study, int height)				{ setSubplotHeight(study, height); }

	/** @return true when a graph of the chart shows the account's position (guess: that is its account data) */
	public boolean hasAccountData() {
		// Makes the same test as anyGraphHasPositionFlag.
		for (TwsGraphSettings graph : getGraphs().values()) {
			if (graph.hasPositionFlag()) {
				return true;
			}
		}
		return false;
	}

	/** @return the title a combo's graph gets: the given title, else the combo's description */
	public static String buildTitle(Contract2 contract, String title) {
		// A null title and an empty title both fall back to the description, so in that case the
		// contract must not be null.
		return title != null && !title.isEmpty() ? title : contract.getDescription();
	}

	/**
	 * Passed to applyStep by applyBarSizeFilter; it receives each graph with the step that graph
	 * adjusted for itself.
	 */
	public static final BinaryFunction<TwsGraphSettings, TimeStep, Void> primaryStepHandler = new PrimaryStepHandler();

	public static final BinaryFunction<TwsGraphSettings, TimeStep, Void> allStepHandler = new AllStepHandler();

	/**
	 * hasVolumeGraph(String) compares the study name with this. For this name it also counts any
	 * graph that shows its volume, even without a volume study.
	 */
	public static final String VOLUME_STUDY = "Volume";

	public static final int	NO_VALUE			= -1;
	
	private static final int DEFAULT_VERSION = 1;

	/**
	 * Translated once, when the instance is built, in the language active at that moment.
	 */
	private String m_title = Language.translate( "None" );
	/**
	 * Together with the next two fields this stores the time period. A value of 0 or more is a
	 * preset index, -1 means a custom period held as count plus unit name, and a MAX period stores
	 * Integer.MAX_VALUE here and in the count.
	 */
	private int m_timePeriod = -1;
	private int m_timePeriodCount;
	private String m_timePeriodName;
	/**
	 * Wrapped for storage; the getters unwrap and the setters store a copy of the caller's time.
	 */
	private JtsCalendarWrapper m_dateAndTimeFrom = null;
	private JtsCalendarWrapper m_dateAndTimeTo = null;
	/**
	 * true means dynamic (isDynamic), false means static.
	 */
	private boolean m_dynamicOrStatic = true;
	private boolean m_updateLine = true;
	private boolean m_forceUserTimeZone = false;
	private boolean m_alwaysOnTop = false;
	private boolean m_useRTH = true;
	private boolean m_timeSales = false;
	private boolean m_showCrosshair;
	private boolean m_showHotButtons;
	private boolean m_showButtonsPanel;
	private boolean m_showQuotePanel;
	private boolean m_logPriceAxis;
	private boolean m_autoTimePeriod;
	private boolean m_fitStudies = true;
	private boolean m_showVerticalScrollbar = true;
	/**
	 * Stays null until getMaxTimePeriod fills it with TimePeriodData.createDefault().
	 */
	private TimePeriodData m_maxTimePeriod;
	/**
	 * Keeps the auto-period flag as it was when a tertiary period was first set, so
	 * setTertiaryTimePeriod(null) can put it back.
	 */
	private transient boolean savedAutoTimePeriod;
	/**
	 * Filled only when old settings are read. getSharedMarkers(DISTINCT) moves the entries into
	 * m_markersOfWindow and then sets this to null.
	 */
	@Deprecated
	@ParseOnly
	private TwsListOfMarkers m_markers = new TwsListOfMarkers();
	@Deprecated
	@ParseOnly
	private TwsListOfAnnotations m_annotations = new TwsListOfAnnotations();
	@Deprecated
	@ParseOnly
	private TwsListOfTextAnnotations m_textAnnotations = new TwsListOfTextAnnotations();
	/**
	 * Per-window maps of lists keyed by ShareKey. They are created lazily by getSharedAnnotations,
	 * getSharedMarkers and getSharedTextAnnotations, which also drain the legacy lists into them.
	 */
	private SharedAnnotationMap m_annotationsOfWindow;
	private SharedMarkerMap m_markersOfWindow;
	private SharedTextAnnotationMap m_textAnnotationsOfWindow;
	private int m_savedDomainStackSize;
	private double m_rangeLowerBound;
	private double m_rangeUpperBound;
	/**
	 * Integer.MAX_VALUE in any of these four means no sub-chart bounds; hasSubChartBounds tests
	 * all of them.
	 */
	private int m_subChartLocationX = Integer.MAX_VALUE;
	private int m_subChartLocationY = Integer.MAX_VALUE;
	private int m_subChartWidth = Integer.MAX_VALUE;
	private int m_subChartHeight = Integer.MAX_VALUE;
	private int m_subChartDivider = -1;
	private boolean m_subchartIcon;
	private boolean m_showConstantBar;
	private int m_numberOfConstantBar;
	private boolean m_showChartTrader;
	private boolean m_collapseQuotePanel;
	private boolean m_showTrades;
	private boolean m_showDailyPnL;
	private int m_id;
	private int m_rightMargin;
	private boolean m_showLegend;
	private boolean m_autoShowLegend;
	private boolean m_showNews;
	private boolean m_showPriorClose = true;
	private boolean m_showQuoteZone = true;
	private boolean m_showBarZone;
	private ChartWindowConfig.PositionIndicatorType m_positionIndicatorType;
	private boolean m_showPositionIndicator;
	private String m_templateName;
	private String m_lastTemplateName;
	private boolean m_showVwapOnBar;
	private boolean m_showExtendedSeries;
	private boolean m_highlightLast;
	private boolean m_highlightBidAsk;
	private boolean m_highlightHighLow;
	private boolean m_highlightCursorPrice;
	private boolean m_showDividend;
	private boolean m_showCashDividendIndicator;
	private boolean m_enableOrderLabel;
	private boolean m_thumbChart;
	private boolean m_daylineup;
	private boolean m_showPriceChange = true;
	private long m_meetingTime;
	/**
	 * Each graph is keyed by TwsGraphSettings.createKey over its key source, bar size and key
	 * variant. When those change, the graph has to be taken out and added again (applyToGraphs) so
	 * that its key stays in step.
	 */
	private TwsGraphSettingsMap m_graphs = new TwsGraphSettingsMap();
	private TwsRemovedDataMap m_removedDataMap = new TwsRemovedDataMap();
	/**
	 * These may be null after old settings are read; their getters recreate them.
	 */
	private BarReplacementMap m_replacedDataMap = new BarReplacementMap();
	private SubPlotHeightMap m_subPlotHeight = new SubPlotHeightMap();
	private ListOfStrings m_additionalIndexConids;
	private ListOfStrings m_hiddenSubplotNames;
	/** Keys of the on/off chart options (ChartSettingToggle) that are switched on. */
	private ListOfStrings m_enabledOptions;
	/**
	 * Set only by the graph constructor, and always to true through the public one. When true,
	 * getPrimaryGraph returns primaryGraph, and hasDateFrom, hasTertiaryTimePeriod and
	 * isIntradayEligible report false.
	 */
	private transient boolean loaded = false;
	private transient boolean restored = false;
	private transient boolean saved = false;
	private transient String sourceLabel = null;
	/**
	 * Read by getPrimaryGraph only while loaded is true; otherwise the map's own primary graph is
	 * used.
	 */
	private transient TwsGraphSettings primaryGraph;
	private transient Window chartWindow;
	private transient boolean frozen = false;
	/**
	 * Cache of the TimePeriod built from m_timePeriod, m_timePeriodCount and m_timePeriodName;
	 * null means getTimePeriod must build it again.
	 */
	private transient TimePeriod timePeriod;
	/**
	 * Overrides that getTimePeriodOrDefault and getTertiaryTimePeriodOrDefault prefer.
	 * setTimePeriodInternal clears both whenever the main period is written.
	 */
	private transient TimePeriod secondaryTimePeriod;
	private transient TimePeriod tertiaryTimePeriod;
	/**
	 * Final, so a clone made by clone() refers to the same stack as the original.
	 */
	private final transient SavedRangeStack savedRangeStack = new SavedRangeStack();
	private transient boolean updatePending;
	private transient TwsChartAnnotation.ArrowType arrowType = TwsChartAnnotation.ArrowType.LINE;
	private transient long lastUpdateTime;
	private transient int stackIndex;
	private transient boolean suppressed;
	private transient ChartWindowConfig windowConfig;
	private transient boolean ready;
	private transient ChartDataSource dataSource;
	private transient boolean autoMode;
	private transient boolean hasCustomSize;
	private transient boolean hasCustomLayout;

	public boolean			isLoaded()				{ return loaded; }

	public boolean			isRestored()			{ return restored; }

	public boolean			isSaved()				{ return saved; }

	public String 			getSourceLabel()		{ return sourceLabel; }

	public String 			getTitle()				{ return  m_title; }

	public TradingTime		getDateAndTimeFrom() { return JtsCalendarWrapper.unwrap(m_dateAndTimeFrom); }
	
	public TradingTime		getDateAndTimeTo() { return JtsCalendarWrapper.unwrap(m_dateAndTimeTo); }

	public boolean			isDynamic()			{ return  m_dynamicOrStatic; }

	public boolean			isUpdateLine()			{ return  m_updateLine; }
	
	public boolean			isForceUserTimeZone()			{ return  m_forceUserTimeZone; }
	
	public boolean			isAlwaysOnTop()				{ return  m_alwaysOnTop; }

	/**
	 * True only for a dynamic chart that also passes isIntradayEligible: not loaded, no graph with
	 * a position flag and no flagged graph.
	 */
	public boolean isIntradayDynamic()
	{
		boolean dynamic = isDynamic();
		if ( !dynamic )
			return false;

		return isIntradayEligible();
	}

	public boolean isUseRTH()				{ return  m_useRTH; }

	public boolean isTimeSales()			{ return  m_timeSales; }

	public Iterator<GraphKey> graphKeys()	{ return  m_graphs.keySet().iterator(); }

	public TwsGraphSettings getGraph( final GraphKey key)  { return  m_graphs.getGraph( key); }

	public long				getLastUpdateTime()	{ return  lastUpdateTime; }

	public int				getSavedDomainStackSize()		{ return  m_savedDomainStackSize; }

	public int				getStackIndex()					{ return  stackIndex; }

	public double			getRangeLowerBound()			{ return  m_rangeLowerBound; }

	public double			getRangeUpperBound()			{ return  m_rangeUpperBound; }

	public int				getSubChartLocationX()			{ return  m_subChartLocationX; }

	public int				getSubChartLocationY()			{ return  m_subChartLocationY; }

	public int				getSubChartWidth()				{ return  m_subChartWidth; }

	public int				getSubChartHeight()				{ return  m_subChartHeight; }

	public int				getSubChartDivider()			{ return  m_subChartDivider; }

	public boolean			isSubchartIcon()				{ return  m_subchartIcon; }

	public boolean			isShowConstantBar()				{ return  m_showConstantBar; }

	public int				getNumberOfConstantBar()				{ return  m_numberOfConstantBar; }

	public boolean			isShowCrosshair()				{ return  m_showCrosshair; }

	public boolean			isShowChartTrader()				{ return  m_showChartTrader; }

	public boolean			isCollapseQuotePanel()			{ return  m_collapseQuotePanel; }

	public boolean			isFrozen()				{ return  frozen; }

	public boolean			isShowTrades()				{ return  m_showTrades; }

	public boolean			isShowDailyPnL()			{ return  m_showDailyPnL; }

	public int				getId()						{ return  m_id; }

	public int				getRightMargin()			{ return  m_rightMargin; }

	public boolean			isSuppressed()				{ return  suppressed; }

	/**
	 * On a thumb chart the buttons panel, quote panel, quote zone, bar zone, hot buttons and
	 * legend all report hidden, whatever their stored flags say.
	 */
	public boolean			isButtonsPanelShown()		{ return m_thumbChart ? false : m_showButtonsPanel; }

	public boolean isLegendShown()
	{
		if ( m_thumbChart )
			return false;
		// Outside thumb charts the legend shows when the user asked for it, or when the primary
		// graph needs one even though the flag is off.
		return ( ( m_showLegend )
				|| hasPrimaryLegendContent() );
	}

	public boolean			isAutoShowLegend()		{ return  m_autoShowLegend; }

	public boolean			isShowNews()			{ return  m_showNews; }

	public boolean			isAutoMode()			{ return  autoMode; }

	public boolean			isShowPriorClose()			{ return  m_showPriorClose; }

	public boolean			isQuotePanelShown()			{ return m_thumbChart ? false : m_showQuotePanel; }

	public boolean			isQuoteZoneShown()		{ return m_thumbChart ? false : m_showQuoteZone; }

	public boolean			isBarZoneShown()		{ return m_thumbChart ? false : m_showBarZone; }

	public ChartWindowConfig.PositionIndicatorType getPositionIndicatorType()		{ return  m_positionIndicatorType; }

	public boolean isShowPositionIndicator()	{ return m_showPositionIndicator; }

	public String			getTemplateName()		{ return  m_templateName; }

	public String			getLastTemplateName()		{ return  m_lastTemplateName; }

	public boolean			isAutoTimePeriod()		{ return  m_autoTimePeriod; }

	boolean			isHotButtonsShown()		{ return m_thumbChart ? false : m_showHotButtons; }

	public TwsGraphSettingsMap	getGraphs()			{ return m_graphs; }

	public TwsRemovedDataMap	getRemovedDataMap()			{ return m_removedDataMap; }

	public Window			getChartWindow()		{ return  chartWindow; }

	public SavedRangeStack	getSavedRangeStack()	{ return savedRangeStack;}

	public String getPrimaryGraphName()				{ return getPrimaryGraph() == null ? null : getPrimaryGraph().getName(); }

	public String getPrimaryGraphDescription()				{ return getPrimaryGraph() == null ? null : getPrimaryGraph().getDescription(); }

	/** @return the symbol of the main graph's contract; null without a main graph or contract */
	public String getSymbol()
	{
		TwsGraphSettings primary = getPrimaryGraph();
		return primary == null || primary.getContract() == null ? null : primary.getContract().getSymbol();
	}

	/** @return the details of the main graph's contract; null without a main graph or contract */
	public jclient.OrderDetails getContractDetails()
	{
		TwsGraphSettings primary = getPrimaryGraph();
		return primary == null || primary.getContract() == null ? null : primary.getContract().getDetails();
	}

	/**
	 * @return the unit the main graph's prices are in: its contract's currency, alone when compact;
	 *         "" without a main graph or contract
	 */
	// guess: no file says what the unit of measure of a chart is; its prices are in the contract's currency
	public String getUomDescription(boolean compact)
	{
		TwsGraphSettings primary = getPrimaryGraph();
		String currency = primary == null || primary.getContract() == null ? null : primary.getContract().getCurrency();
		// Returns "" for a missing or empty currency. With "USD", compact gives "USD" and the full
		// form gives the translated "Price" followed by " (USD)".
		if (currency == null || currency.isEmpty())
			return "";
		return compact ? currency : Language.get("Price") + " (" + currency + ")";
	}

	/** @return whether the graph of the source's key is shown; true when no graph has the key */
	public boolean isVisible(GraphKey sourceId)
	{
		TwsGraphSettings graph = getGraph(sourceId);
		// A key with no graph counts as visible, so callers never hide a series that this map does
		// not know.
		return graph == null || graph.isVisible();
	}

	/** @return the bar size of the main graph; null without one */
	public BarSize getBarSize()
	{
		return getPrimaryGraph() == null ? null : getPrimaryGraph().getBarSize();
	}

	/** @return the length of the main graph's bars in milliseconds; null without a main graph or step */
	public Long getPrimaryBarSizeMillis()
	{
		TwsGraphSettings primary = getPrimaryGraph();
		TimeStep step = primary == null ? null : primary.getTimeStep();
		// Boxed so that "no step" can be told apart from a zero length.
		return step == null ? null : Long.valueOf(step.getMillis());
	}
	
	/**
	 * A shared mode returns the chart manager's list for the primary graph's name and the bar size
	 * the mode binds. Otherwise the per-window list is returned through getLegacyAnnotations,
	 * which first moves any entries still in the legacy list.
	 */
	public TwsListOfAnnotations getAnnotations( TrendlineShareMode shareMode)
	{
		if ( shareMode.shared() )
		{
			final String name = getPrimaryGraphName();
			// getPrimaryStepDuration gives null for an unbound primary graph, and the share mode
			// decides what bar size that becomes.
			Long barSize = shareMode.boundBarSize( getPrimaryStepDuration() );
			return getFactory().getChartManager().getSharedAnnotations().getListByName( name, barSize);
		}
		return getLegacyAnnotations();
	}

	public TwsListOfAnnotations getCurrentAnnotations()
	{
		// The mode comes from the window config, so changing the config moves add, remove and
		// clear to a different list.
		final TrendlineShareMode shareMode = getShareMode();
		return getAnnotations( shareMode);
	}

	/**
	 * Same lookup as getAnnotations(TrendlineShareMode), but over the marker storages.
	 */
	public TwsListOfMarkers	getMarkers( TrendlineShareMode shareMode)
	{
		if ( shareMode.shared() )
		{
			final String name = getPrimaryGraphName();
			Long barSize = shareMode.boundBarSize( getPrimaryStepDuration() );
			return getFactory().getChartManager().getSharedMarkers().getListByName( name, barSize);
		}
		return getLegacyMarkers();
	}

	public TwsListOfMarkers getCurrentMarkers()
	{
		final TrendlineShareMode shareMode = getShareMode();
		return this.getMarkers( shareMode);
	}

	public TrendlineShareMode getShareMode()
	{
		return TrendlineShareMode.fromConfig( windowConfig);
	}

	public boolean			isUpdatePending()		{ return  updatePending; }

	public boolean			isReady()				{ return  ready; }

	public ChartDataSource getDataSource()
	{
		return  dataSource;
	}

	public boolean			isShowVwapOnBar()		{ return  m_showVwapOnBar; }

	public boolean			isShowExtendedSeries()		{ return  m_showExtendedSeries; }

	public boolean			isHighlightLast()		{ return  m_highlightLast; }

	public boolean			isHighlightBidAsk()		{ return  m_highlightBidAsk; }

	public boolean			isHighlightHighLow()	{ return  m_highlightHighLow; }

	public boolean			isHighlightCursorPrice()				{ return  m_highlightCursorPrice; }

	public boolean			isShowDividend()		{ return  m_showDividend; }

	public boolean			isShowCashDividendIndicator()		{ return  m_showCashDividendIndicator; }

	public boolean			isEnableOrderLabel()		{ return  m_enableOrderLabel; }

	public boolean			isThumbChart()		{ return m_thumbChart; }

	public boolean			isThumbChartEnabled()			{ return m_thumbChart; }

	public boolean isDaylineUp()			{ return m_daylineup; }

	public boolean isShowPriceChange()			{ return  m_showPriceChange; }

	public long				getMeetingTime()		{ return  m_meetingTime; }

	public boolean	isLogPriceAxis()	{ return m_logPriceAxis; }

	public boolean hasCustomSize() { return hasCustomSize; }

	public boolean hasCustomLayout() { return hasCustomLayout; }

	public ChartWindowConfig getWindowConfig()
	{
		// Falls back to the chart manager's default config when none has been set.
		// getTimePeriodIndex and setTimePeriodIndex read the field directly, so they need
		// setWindowConfig to have been called.
		ChartWindowConfig config = windowConfig != null ? windowConfig : getFactory().getChartManager()
			.getChartConfigs().getDefault();
		return config;
	}

	public TwsChartAnnotation.ArrowType getArrowType()
	{
		return arrowType;
	}
	
	public boolean isCustomWindowFlag()			{ return getWindowConfig().isCustomWindowFlag(); }

	public BarZoneFieldsSettings getBarZoneFields()			{ return getWindowConfig().getBarZoneFieldsSettings(); }

	public boolean isFitStudies()		{ return m_fitStudies; }

	public boolean isShowVerticalScrollbar()		{ return m_showVerticalScrollbar; }

	public void setSaved( boolean saved)				{ this.saved = saved; }

	public void setSourceLabel( String sourceLabel)							{ this.sourceLabel = sourceLabel; }

	public void setTitle( String title)							{ this.m_title = title; }

	public void setDateAndTimeFrom( TradingTime dateAndTimeFrom)							
	{
		// The copy keeps later changes to the caller's object out of these settings. The old
		// wrapper is passed in so that wrap can work with it.
		final TradingTime value = (dateAndTimeFrom != null ? dateAndTimeFrom.copy() : null);
		m_dateAndTimeFrom = JtsCalendarWrapper.wrap( m_dateAndTimeFrom, value);
	}

	public void setDateAndTimeTo(TradingTime dateAndTimeTo)							
	{
		final TradingTime value = (dateAndTimeTo != null ? dateAndTimeTo.copy() : null);
		m_dateAndTimeTo = JtsCalendarWrapper.wrap( m_dateAndTimeTo, value);
	}

	public void setDynamic( boolean dynamic)				{ this.m_dynamicOrStatic = dynamic; }

	public void setUpdateLine( boolean updateLine)		{ this.m_updateLine = updateLine; }

	// the user time zone is never forced on a loaded chart
	public void setForceUserTimeZone( boolean forceUserTimeZone)		{ this.m_forceUserTimeZone = forceUserTimeZone && !isLoaded(); }

	public void setAlwaysOnTop( boolean alwaysOnTop)		{ this.m_alwaysOnTop = alwaysOnTop; }

	public void setGraphs(TwsGraphSettingsMap graphs) { m_graphs = graphs; }

	public void setUseRTH( boolean useRTH)			{ this.m_useRTH = useRTH; }

	public void setTimeSales( boolean timeSales)			{ this.m_timeSales = timeSales; }

	public void setLastUpdateTime( long lastUpdateTime)			{ this.lastUpdateTime = lastUpdateTime; }

	public void setSavedDomainStackSize( int savedDomainStackSize)				{ this.m_savedDomainStackSize = savedDomainStackSize; }

	public void setStackIndex(final int stackIndex)				
	{
		this.stackIndex = stackIndex;
	}

	public void setRangeLowerBound( double rangeLowerBound)				{ this.m_rangeLowerBound = rangeLowerBound; }

	public void setRangeUpperBound( double rangeUpperBound)				{ this.m_rangeUpperBound = rangeUpperBound; }

	public void setChartWindow(final Window chartWindow)				{ this.chartWindow = chartWindow; }

	public void setShowConstantBar(boolean showConstantBar)			{ this.m_showConstantBar = showConstantBar; }

	public void setNumberOfConstantBar(int numberOfConstantBar)			{ this.m_numberOfConstantBar = numberOfConstantBar; }

	public void setShowCrosshair(boolean showCrosshair)			{ this.m_showCrosshair = showCrosshair; }

	public void setShowChartTrader(boolean showChartTrader)			{ this.m_showChartTrader = showChartTrader; }

	public void setCollapseQuotePanel(boolean collapseQuotePanel)			{ this.m_collapseQuotePanel = collapseQuotePanel; }

	public void setSubChartDivider(int subChartDivider)			{ this.m_subChartDivider = subChartDivider; }

	public void setSubchartIcon(boolean subchartIcon)			{ this.m_subchartIcon = subchartIcon; }

	public void setFrozen( boolean frozen)				{ this.frozen = frozen; }

	public void setShowTrades(boolean showTrades)			{ this.m_showTrades = showTrades; }

	public void setShowDailyPnL(boolean showDailyPnL)			{ this.m_showDailyPnL = showDailyPnL; }

	public void setSecondaryTimePeriod( TimePeriod secondaryTimePeriod ) {
		this.secondaryTimePeriod = secondaryTimePeriod;
	}

	public void setId( int id)				{ this.m_id = id; }

	public void setUpdatePending( boolean updatePending)				{ this.updatePending = updatePending; }

	public void setRestored( boolean restored)				{ this.restored = restored; }

	public void setRightMargin(final int rightMargin)				
	{
		this.m_rightMargin = rightMargin;
	}

	public void setSuppressed( boolean suppressed)				{ this.suppressed = suppressed; }

	public void setWindowConfig(ChartWindowConfig windowConfig) { this.windowConfig = windowConfig; }

	public void setReady( boolean ready)				{ this.ready = ready; }

	public void setDataSource( ChartDataSource dataSource) { this.dataSource = dataSource; }

	public void setShowButtonsPanel( boolean showHotzone)				{ this.m_showButtonsPanel = showHotzone; }

	public void setShowLegend( boolean showLegend)				{ this.m_showLegend = showLegend; }

	public void setAutoShowLegend( boolean autoShowLegend)			{ this.m_autoShowLegend = autoShowLegend; }

	public void setShowNews( boolean showNews)			{ this.m_showNews = showNews; }

	public void setAutoMode( boolean autoMode)			{ this.autoMode = autoMode; }

	public void setShowPriorClose(boolean showPriorClose)			{ m_showPriorClose = showPriorClose; }

	public void setShowQuotePanel( boolean showQuotePanel)			{ this.m_showQuotePanel = showQuotePanel; }

	public void setShowQuoteZone( boolean showQuoteZone)			{ this.m_showQuoteZone = showQuoteZone; }

	public void setShowBarZone( boolean showBarZone)			{ this.m_showBarZone = showBarZone; }

	public void setPositionIndicatorType(ChartWindowConfig.PositionIndicatorType positionIndicatorType)		{ this.m_positionIndicatorType = positionIndicatorType; }

	public void setShowPositionIndicator( boolean showPositionIndicator)	{ this.m_showPositionIndicator = showPositionIndicator; }

	public void setTemplateName( String templateName)			{ this.m_templateName = templateName; }

	public void setAutoTimePeriod( boolean autoTimePeriod)		{ this.m_autoTimePeriod = autoTimePeriod; }

	public void setShowVwapOnBar( boolean showVwapOnBar)			{ this.m_showVwapOnBar = showVwapOnBar; }

	public void setHighlightLast( boolean highlightLast)			{ this.m_highlightLast = highlightLast; }

	public void setHighlightBidAsk( boolean highlightBidAsk)			{ this.m_highlightBidAsk = highlightBidAsk; }

	public void setHighlightHighLow( boolean highlightHighLow)			{ this.m_highlightHighLow = highlightHighLow; }

	public void setHighlightCursorPrice(final boolean highlightCursorPrice)				
	{
		this.m_highlightCursorPrice = highlightCursorPrice;
	}

	public void setShowDividend( boolean showDividend)			{ this.m_showDividend = showDividend; }

	public void setShowCashDividendIndicator( boolean showCashDividendIndicator)			{ this.m_showCashDividendIndicator = showCashDividendIndicator; }

	public void setEnableOrderLabel( boolean enableOrderLabel)			{ this.m_enableOrderLabel = enableOrderLabel; }

	public void setThumbChart( boolean thumbChart)			{ this.m_thumbChart = thumbChart; }

	public void setDaylineUp( boolean daylineup)			{ this.m_daylineup = daylineup; }

	public void setShowPriceChange( boolean showPriceChange)			{ this.m_showPriceChange = showPriceChange; }

	public void setMeetingTime(long meetingTime)			
	{
		this.m_meetingTime = meetingTime;
	}

	public void setLogPriceAxis( boolean logPriceAxis)	{ this.m_logPriceAxis = logPriceAxis; }

	public void setCustomSize( boolean hasCustomSize ) { this.hasCustomSize = hasCustomSize; }

	public void setCustomLayout( boolean hasCustomLayout ) { this.hasCustomLayout = hasCustomLayout; }

	public void setFitStudies( boolean fitStudies )		{ this.m_fitStudies = fitStudies; }

	public void setShowVerticalScrollbar( boolean b )		{ this.m_showVerticalScrollbar = b; }

	/**
	 * Sets every graph's visibility to the argument; with no graphs nothing happens.
	 */
	public void setGraphsVisible( boolean itemStateChanged ) {
		for ( TwsGraphSettings graph : getGraphs().values() ) {
			graph.setVisible( itemStateChanged );
		}
	}

	public void setArrowType( final TwsChartAnnotation.ArrowType arrowType )
	{
		this.arrowType = arrowType;
	}
	
	public void setAnnotations( TrendlineShareMode shareMode, TwsListOfAnnotations annotations )
	{
		// Clears and refills the list the mode resolves to rather than replacing it, so the map
		// holding that list sees the new entries.
		getAnnotations( shareMode).clear();
		CollectionUtils.addAllFrom( getAnnotations( shareMode), annotations);
	}

	public void setMarkers( TrendlineShareMode shareMode, TwsListOfMarkers markers )
	{
		getMarkers( shareMode).clear();
		CollectionUtils.addAllFrom( getMarkers( shareMode), markers);
	}

	/**
	 * Stores a new legacy list. getTextAnnotations moves its entries into the per-window map and
	 * clears it on the next call, even once that map exists.
	 */
	public void setTextAnnotations(final TwsListOfTextAnnotations textAnnotations)				
	{
		if ( textAnnotations == null) {
			this.m_textAnnotations = null;
		} else {
			this.m_textAnnotations = textAnnotations;
		}
	}

	/**
	 * Leaves loaded false and the id 0. The time period and primary graph are worked out later
	 * from the stored fields and the graph map.
	 */
	public TwsChartSettings() {
	}

	/**
	 * Charts built through this constructor are always marked as loaded.
	 */
	public TwsChartSettings( TwsGraphSettings primaryGraphSettings, TradingTime from, TradingTime to, boolean useRTH, String sourceLabel)
	{
		this( primaryGraphSettings, from, to, useRTH, sourceLabel, true);
	}

	private TwsChartSettings( TwsGraphSettings primaryGraphSettings, TradingTime from, TradingTime to, boolean useRTH, String sourceLabel, boolean loaded)
	{
		this.loaded = loaded;

		// No wrapper exists yet, so each wrap starts from null. Unlike the setters, these store
		// the given times without copying them.
		m_dateAndTimeFrom = JtsCalendarWrapper.wrap( m_dateAndTimeFrom, from);

		m_dateAndTimeTo = JtsCalendarWrapper.wrap( m_dateAndTimeTo, to);
		this.m_useRTH = useRTH;
		this.sourceLabel = sourceLabel;

		this.primaryGraph = primaryGraphSettings;
		// The primary graph is stored both in the field, which getPrimaryGraph uses while loaded,
		// and in the map under its own key.
		m_graphs.put( primaryGraphSettings.getKey(), primaryGraphSettings);

		assignNewId();
	}

	/**
	 * getTimePeriod may resolve the stored period on its first call, which also clears the
	 * secondary and tertiary overrides.
	 */
	public void applyTimePeriodToGraphs()
	{
		for ( TwsGraphSettings graph : m_graphs.values() )
			graph.setTimePeriod( getTimePeriod() );
	}

	/**
	 * Clears the template name when the chart no longer matches what the caller's automatic choice
	 * would give, and returns true when it did. The template name must be set and the primary
	 * graph present for the step check to run.
	 */
	public static boolean clearTemplateIfChanged( final TwsChartSettings settings, final TimePeriod autoTimePeriod, final TimeStep autoTimeStep )
	{
		boolean res = false;

		if ( ArrayUtils.isNotEmpty( settings.getTemplateName() ) )
		{
			// Steps are compared by identity, so an equal but distinct TimeStep object counts as a
			// change.
			boolean autoTimeStepChanged = settings.getPrimaryGraph().getTimeStep() != autoTimeStep;
			// Example: with auto period off and a stored 1 DAY period, an automatic choice of 5
			// DAYS makes this true. With auto period on, any choice other than AUTOMATIC does.
			boolean autoTimePeriodChanged =
				( settings.isAutoTimePeriod() && autoTimePeriod != TimePeriod.AUTOMATIC )
				|| ( !settings.isAutoTimePeriod() && !settings.getTimePeriod().equals( autoTimePeriod ) );
			if ( autoTimeStepChanged || autoTimePeriodChanged )
			{
				DataLogger.log( ChartLogWriter.DebugArea.CHARTS, Level.FINER , "chart template name removed", settings.getTemplateName(), settings );

				// Keeps the old name so getLastTemplateNameForDisplay can still show it.
				settings.m_lastTemplateName = settings.getTemplateName();
				settings.setTemplateName( null );

				res = true;
			}
		}

		return res;
	}

	public void setGraphsFromMap( TwsGraphSettingsMap savedGraphs )
	{
		// the template name no longer applies once the graph keys differ from the saved ones
		if ( ArrayUtils.isNotEmpty( m_templateName )
				&& savedGraphs != null )
		{
			boolean resetTemplateFields = false;

			// With equal sizes, finding every current key in the saved map means the two key sets
			// are the same. Example: current {A, B} against saved {A, C} finds B missing and
			// resets the template name.
			if ( m_graphs.size() == savedGraphs.size() )
			{
				for ( GraphKey graphKey : m_graphs.keySet() )
				{
					if ( savedGraphs.getGraph( graphKey ) == null )
					{
						resetTemplateFields = true;
						break;
					}
				}
			}
			else
			{
				resetTemplateFields = true;
			}

			if ( resetTemplateFields )
			{
				DataLogger.log( ChartLogWriter.DebugArea.CHARTS, Level.FINER,
						savedGraphs.getPrimaryGraph(),
						"chart template name is removed due to graph change",
						m_templateName );
				m_lastTemplateName = m_templateName;
				m_templateName = null;
			}
		}
	}

	public TimePeriodData getMaxTimePeriod()
	{
		if ( m_maxTimePeriod == null )
			m_maxTimePeriod = TimePeriodData.createDefault();
		return m_maxTimePeriod;
	}

	public boolean hasAdjustableBarSize()
	{
		// Matches by bar size name; true when any graph uses the primary or the secondary
		// adjustable size.
		return findMatchingBarSize( ChartSettings.PRIMARY_ADJUSTABLE ) != null
				|| findMatchingBarSize( ChartSettings.SECONDARY_ADJUSTABLE ) != null;
	}

	public String getTemplateNameForDisplay()
	{
		return formatTemplateName( m_templateName );
	}

	public String getLastTemplateNameForDisplay()
	{
		return formatTemplateName( m_lastTemplateName );
	}

	/**
	 * null stays null; other names are passed to ChartWindowConfig.displayName.
	 */
	private static String formatTemplateName( String templateName )
	{
		if ( templateName == null )
			return null;

		return ChartWindowConfig.displayName( templateName );
	}

	/**
	 * Cache for getTimePeriodIndex; it is cleared whenever the period or the index changes.
	 */
	private transient Integer cachedTimePeriodIndex = null;

	public void resetCachedTimePeriodIndex()
	{
		cachedTimePeriodIndex = null;
	}

	/**
	 * Looks up the index the window config stores for the pair of primary step id and period
	 * (AUTOMATIC while auto is on). A missing entry gives 1, so 1 acts as the default index. Needs
	 * the window config and the primary graph's step to be set.
	 */
	public int getTimePeriodIndex()
	{
		if ( cachedTimePeriodIndex == null )
		{
			cachedTimePeriodIndex = windowConfig.getTimePeriodIndex( getPrimaryGraph().getTimeStep().getId(),
					isAutoTimePeriod() ? TimePeriod.AUTOMATIC : getTimePeriod() );

			if ( cachedTimePeriodIndex == null )
				cachedTimePeriodIndex = 1;
		}

		return cachedTimePeriodIndex;
	}

	public void setTimePeriodIndex( int i )
	{
		// Index 1 is never stored: the entry is cleared instead, and the lookup's fallback then
		// brings back 1.
		if ( i == 1 )
		{
			windowConfig.clearTimePeriodIndex( getPrimaryGraph().getTimeStep().getId(),
					isAutoTimePeriod() ? TimePeriod.AUTOMATIC : getTimePeriod() );
			resetCachedTimePeriodIndex();
			return;
		}

		windowConfig.setTimePeriodIndex( getPrimaryGraph().getTimeStep().getId(),
				isAutoTimePeriod() ? TimePeriod.AUTOMATIC : getTimePeriod(), i );

		resetCachedTimePeriodIndex();
	}

	/**
	 * Builds the cached period from the stored fields in this order: the auto flag, a preset index
	 * of 0 or more (a stored MAX, Integer.MAX_VALUE, also takes this branch), a positive count
	 * with a unit name, and otherwise the default. Example: index -1, count 5 and a unit name that
	 * TimeScale.forName does not know leave the period null, so a warning is logged and the
	 * default used.
	 */
	public TimePeriod getTimePeriod()
	{
		if ( timePeriod == null )
		{
			if ( m_autoTimePeriod )
			{
				timePeriod = TimePeriod.AUTOMATIC;
			}
			else if ( m_timePeriod >= 0 )
			{
				// setTimePeriodInternal writes the stored fields back and clears the secondary and
				// tertiary overrides, so the first resolution after loading also clears them.
				setTimePeriodInternal( PeriodPresets.fromIndex( m_timePeriod ) );
			}
			else if ( m_timePeriodCount > 0 )
			{
				if ( ArrayUtils.isNotEmpty( m_timePeriodName ) )
				{
					TimeScale timeScale;
					if ( (timeScale = TimeScale.forName( m_timePeriodName ) )!= null )
						setTimePeriodInternal( TimePeriod.create( m_timePeriodCount, timeScale ) );
				}
				else
					resetTimePeriodToDefault();
			}
			else
			{
				resetTimePeriodToDefault();
			}

			if ( timePeriod == null )
			{
				DataLogger.log( ChartLogWriter.DebugArea.CONFIG, Level.WARNING , "Invalid time period, using default",
						m_timePeriod,
						m_timePeriodCount,
						m_timePeriodName );

				resetTimePeriodToDefault();
			}
		}

		return timePeriod;
	}

	private void resetTimePeriodToDefault()
	{
		// A new chart (not loaded) outside isAtn takes its window config's default period; every
		// other chart, or one without a config, gets 1 DAY.
		if ( !loaded && !getFactory().isAtn() && windowConfig != null )
			setTimePeriodInternal( windowConfig.getDefaultTimePeriod() );
		else
			setTimePeriodInternal( TimePeriod.create( 1, TimeScale.DAY ) );
	}

	/**
	 * Adds the name when absent and removes it when present, so calling twice restores the list.
	 */
	public void toggleHiddenSubplot( String selection ) {
		if ( getHiddenSubplotNames().contains( selection ) )
			getHiddenSubplotNames().remove( selection );
		else
			getHiddenSubplotNames().add( selection );
	}

	/**
	 * AUTOMATIC and MAX pass, other special periods are dropped without any change. The auto flag
	 * follows the argument even when the period is unchanged, but the cached index is reset only
	 * when the period changed.
	 */
	public void setTimePeriod( final TimePeriod _timePeriod )
	{
		TimePeriod timePeriod = _timePeriod;

		// special periods other than automatic and max are ignored
		if ( TimePeriod.isSpecial( timePeriod )
				&& timePeriod != TimePeriod.AUTOMATIC
				&& timePeriod != TimePeriod.MAX )
			return;

		setAutoTimePeriod( timePeriod == TimePeriod.AUTOMATIC );

		if ( setTimePeriodInternal( timePeriod ) )
			resetCachedTimePeriodIndex();
	}

	/**
	 * Returns whether the period differs from the cached one, worked out before any write. MAX
	 * keeps Integer.MAX_VALUE in the index and count plus its text as the name; other special
	 * periods store -1, 0 and "". A preset stores its index with count 0; a custom period stores
	 * -1, its count and its unit's plural name. Every branch clears the secondary and tertiary
	 * overrides.
	 */
	public boolean setTimePeriodInternal( final TimePeriod timePeriod )
	{
		final boolean modified = !ArrayUtils.areEqual( this.timePeriod, timePeriod );
		if ( TimePeriod.MAX == timePeriod )
		{
			this.m_timePeriod = Integer.MAX_VALUE;
			this.m_timePeriodCount = Integer.MAX_VALUE;
			this.m_timePeriodName = timePeriod.toString();
			this.timePeriod = timePeriod;
			this.secondaryTimePeriod = null;
			this.tertiaryTimePeriod = null;
			return modified;
		}
		if ( TimePeriod.isSpecial( timePeriod ) )
		{
			this.m_timePeriod = -1;
			this.m_timePeriodCount = 0;
			this.m_timePeriodName = "";
			this.timePeriod = timePeriod;
			this.secondaryTimePeriod = null;
			this.tertiaryTimePeriod = null;
			return modified;
		}
		if ( timePeriod.getIndex() >= 0 )
		{
			this.m_timePeriod = timePeriod.getIndex();
			this.m_timePeriodCount = 0;
			this.m_timePeriodName = "";
		}
		else
		{
			this.m_timePeriod = -1;
			this.m_timePeriodCount = timePeriod.getCount();
			this.m_timePeriodName = timePeriod.getUnit().getPluralName();
		}
		this.timePeriod = timePeriod;
		this.secondaryTimePeriod = null;
		this.tertiaryTimePeriod = null;
		return modified;
	}

	/**
	 * Falls back through the secondary period to the main period from getTimePeriod.
	 */
	public TimePeriod getTimePeriodOrDefault()
	{
		if ( secondaryTimePeriod != null )
			return secondaryTimePeriod;
		return getTimePeriod();
	}

	/**
	 * Falls back through the tertiary, then the secondary, then the main period.
	 */
	public TimePeriod getTertiaryTimePeriodOrDefault()
	{
		if ( tertiaryTimePeriod != null )
			return tertiaryTimePeriod;
		return getTimePeriodOrDefault();
	}

	/**
	 * Setting a tertiary period when none is set saves the auto flag, and clearing it restores the
	 * flag directly, without resetting the cached period. Replacing one tertiary period with
	 * another keeps the first saved flag.
	 */
	public void setTertiaryTimePeriod( final TimePeriod tertiaryTimePeriod )
	{
		if ( tertiaryTimePeriod != null && this.tertiaryTimePeriod == null )
			savedAutoTimePeriod = isAutoTimePeriod();
		else if ( tertiaryTimePeriod == null && this.tertiaryTimePeriod != null )
			m_autoTimePeriod = savedAutoTimePeriod;
		this.tertiaryTimePeriod = tertiaryTimePeriod;
	}

	public BarReplacementMap getReplacedDataMap()
	{
        if ( m_replacedDataMap == null )
        	m_replacedDataMap = new BarReplacementMap();
        return m_replacedDataMap;
	}

	public void setAdditionalIndexConids ( ListOfStrings additionalIndexConIds )
	{
		m_additionalIndexConids = additionalIndexConIds;
	}

	public ListOfStrings getAdditionalIndexConids()
	{
        if ( m_additionalIndexConids == null )
        	  m_additionalIndexConids = new ListOfStrings();
        return m_additionalIndexConids;
	}

	public ListOfStrings getHiddenSubplotNames()
	{
        if ( m_hiddenSubplotNames == null )
        	  m_hiddenSubplotNames = new ListOfStrings();
        return m_hiddenSubplotNames;
	}

	/** @return the keys of the chart options that are on (ChartSettingToggle.isEnabled reads it) */
	public ListOfStrings getEnabledOptions()
	{
        if ( m_enabledOptions == null )
        	  m_enabledOptions = new ListOfStrings();
        return m_enabledOptions;
	}

	/** Switches the option with the key on when it is off, and off when it is on. */
	public void toggleOption( String key )
	{
		// remove reports whether the key was there; when it was not, the key is added.
		if ( !getEnabledOptions().remove( key ) )
			getEnabledOptions().add( key );
	}

	private SubPlotHeightMap getSubPlotHeight() {
		if ( m_subPlotHeight == null ) {
			m_subPlotHeight = new SubPlotHeightMap();
		}
		return m_subPlotHeight;
	}

	public boolean hasPrimaryStepFlag()
	{
		// Needs a primary graph; only a missing step is handled.
		final TimeStep timeStep = getPrimaryGraph().getTimeStep();
		if ( timeStep == null )
			return false;
		return timeStep.hasFlag();
	}

	private boolean isIntradayEligible()
	{
		if ( isLoaded() )
			return false;
		if ( anyGraphHasPositionFlag() )
			return false;
		if ( anyGraphFlagged() )
			return false;
		return true;
	}

	private boolean anyGraphFlagged()
	{
		for ( TwsGraphSettings graph : m_graphs.values() )
		{
			if ( graph.isFlagged() )
				return true;
		}
		return false;
	}

	public boolean hasPrimaryGraphOverlay()
	{
		final TwsGraphSettings primaryGraph = getPrimaryGraph();
		if ( primaryGraph == null )
			return false;
		return primaryGraph.hasOverlay();
	}

	public boolean hasAnyOverlay()
	{
		return hasPrimaryGraphOverlay() || hasPrimaryLegendContent();
	}

	public boolean hasPrimaryLegendContent()
	{
		final TwsGraphSettings primaryGraph = getPrimaryGraph();
		if ( primaryGraph == null )
			return false;
		return primaryGraph.needsLegend();
	}

	public boolean isPrimaryQuotePanelCollapsed()
	{
		final TwsGraphSettings primaryGraph = getPrimaryGraph();
		if ( primaryGraph == null )
			return false;
		return primaryGraph.isQuotePanelCollapsed();
	}

	public boolean hasDualAxisGraph()
	{
		for ( TwsGraphSettings graph : m_graphs.values() )
		{
			if ( graph.getAxisSelection() == TwsGraphSettings.AxisSelection.DUAL )
				return true;
		}
		return false;
	}

	/**
	 * Returns the first matching graph's own BarSize instance in the map's iteration order, not
	 * the argument; null when none match.
	 */
	public BarSize findMatchingBarSize( final BarSize barSize )
	{
		for ( TwsGraphSettings graph : m_graphs.values() )
		{
			BarSize theBarSize = graph.getBarSize();
			if ( ArrayUtils.areEqual( theBarSize.getName(), barSize.getName() ) )
				return theBarSize;
		}
		return null;
	}

	public BarSize[] getBarSizes()
	{
		// A HashSet drops bar sizes that are equal, and the array order is not defined.
		final Set<BarSize> set = new HashSet<BarSize>();
		for ( TwsGraphSettings graph : m_graphs.values() )
		{
			set.add( graph.getBarSize() );
		}
		return set.toArray( new BarSize[ set.size() ] );
	}

	public LinkedHashSet<Contract2> getContracts()
	{
		final LinkedHashSet<Contract2> set = new LinkedHashSet<>();
		final TwsGraphSettings primaryGraph = getPrimaryGraph();
		// The primary graph's contract is added first, so it leads the ordered set. When the loop
		// reaches it again it is not added a second time, like any contract equal to one already
		// there.
		if ( primaryGraph != null )
			set.add( primaryGraph.getContract( getFactory() ) );
		for ( TwsGraphSettings graph : m_graphs.values() )
		{
			final Contract2 contract = graph.getContract( getFactory() );
			set.add( contract );
		}
		return set;
	}

	public int getSubplotHeight( final String name )
	{
		SubPlotHeightMap subPlotHeights = getSubPlotHeight();
		return subPlotHeights.get( name );
	}

	public void setSubplotHeight( final String name, final int height )
	{
		SubPlotHeightMap subPlotHeights = getSubPlotHeight();
		subPlotHeights.put( name, height );
	}

	public void removeSubplotHeight( final String name )
	{
		SubPlotHeightMap subPlotHeights = getSubPlotHeight();
		subPlotHeights.remove( name );
	}

	/**
	 * Returns a new map holding the same entries, so changes to it leave these settings untouched.
	 */
	public SubPlotHeightMap copySubPlotHeights()
	{
		SubPlotHeightMap map = new SubPlotHeightMap();
		map.putAll( getSubPlotHeight() );
		return map;
	}

	/** Shows or hides the volume of the primary graph. */
	public void hasVolumeGraph( final boolean shown )
	{
		final TwsGraphSettings primary = getPrimaryGraph();
		if ( primary != null )
			primary.setVolumeShown( shown );
	}

	public boolean hasVolumeGraph( final String studyName )
	{
		// Example: hasVolumeGraph("Volume") is true when any graph shows its volume, even with no
		// active "Volume" study. For other names only an active study graph with that exact name
		// counts.
		boolean is2ndVolumeSeries = VOLUME_STUDY.equals( studyName );

		for ( TwsGraphSettings graph : m_graphs.values() )
		{
			if ( graph.isStudy() && graph.isActive()
					&& ArrayUtils.areEqual( studyName, graph.getStudy().getName() ) )
				return true;

			if ( is2ndVolumeSeries && graph.isVolumeShown() )
				return true;
		}

		return false;
	}

	/**
	 * Any of the four bounds set to Integer.MAX_VALUE makes hasSubChartBounds report false.
	 */
	public void setSubChartBounds( int x, int y, int width, int height, boolean isIcon )
	{
		this.m_subChartLocationX = x;
		this.m_subChartLocationY = y;
		this.m_subChartWidth = width;
		this.m_subChartHeight = height;
		this.m_subchartIcon = isIcon;
	}

	public boolean hasSubChartBounds()
	{
		return !(m_subChartLocationX == Integer.MAX_VALUE
			|| m_subChartLocationY == Integer.MAX_VALUE
			|| m_subChartWidth == Integer.MAX_VALUE
			|| m_subChartHeight == Integer.MAX_VALUE);
	}

	public boolean hasDateFrom()
	{
		// Loaded charts never report a start date, whatever is stored.
		if ( isLoaded() )
			return false;

		return getDateAndTimeFrom() != null;
	}

	public boolean hasTertiaryTimePeriod()
	{
		if ( isLoaded() )
			return false;

		return tertiaryTimePeriod != null;
	}

	public boolean isIntradayBarPeriod()
	{
		// True only while auto period is on and both the secondary and the cached main period are
		// special.
		return isAutoTimePeriod()
			&& TimePeriod.isSpecial( secondaryTimePeriod ) && TimePeriod.isSpecial( timePeriod );
	}

	@Override
	public boolean equals( Object o )
	{
		if ( o == this )
			return true;

		if ( !(o instanceof TwsChartSettings) )
			return false;

		TwsChartSettings that = (TwsChartSettings)o;

		// Only the auto flag, the period (when auto is off), the dynamic, always-on-top, RTH,
		// update-line and user-time-zone flags, the constant-bar settings and daily P&L take part.
		// Graphs, title and the display options do not. Calls on that resolve its period lazily.
		if ( this.m_autoTimePeriod != that.isAutoTimePeriod() )
			return false;
		// the time period only matters when it is not chosen automatically
		if ( !this.m_autoTimePeriod && !this.getTimePeriod().equals( that.getTimePeriod() ) )
			return false;
		if ( this.m_dynamicOrStatic != that.isDynamic() )
			return false;
		if ( this.m_alwaysOnTop != that.isAlwaysOnTop() )
			return false;
		if ( this.m_useRTH != that.isUseRTH() )
			return false;
		if ( this.m_updateLine != that.isUpdateLine() )
			return false;
		if ( this.m_forceUserTimeZone != that.isForceUserTimeZone() )
			return false;
		if ( this.m_showConstantBar != that.isShowConstantBar() )
			return false;
		// The number of constant bars is compared only when both show constant bars.
		if ( this.m_showConstantBar && this.m_numberOfConstantBar != that.getNumberOfConstantBar() )
			return false;
		if ( this.m_showDailyPnL != that.isShowDailyPnL() )
			return false;
		return true;
	}

	@Override
	public TwsChartSettings clone()
	{
		try
		{
			// Shallow copy: the clone shares the graph map, the annotation maps and the saved
			// range stack with this object. The id is set to 0 and the caller assigns a new one if
			// needed.
			TwsChartSettings clone = (TwsChartSettings) super.clone();
			clone.clearId();

			return clone;
		}
		catch (Exception e)
		{
			// Returns null when cloning fails.
			return null;
		}
	}

	public TwsChartSettings copyWithNewGraphMap()
	{
		// Same shallow clone, but with its own deep copy of the graph map, so adding or removing
		// graphs on the copy leaves this chart's graphs alone.
		TwsChartSettings clonedSettings = this.clone();
		final TwsGraphSettingsMap graphs = this.getGraphs();
		clonedSettings.setGraphs( graphs.deepCopy() );
		return clonedSettings;
	}

	public boolean canAddGraph( TwsGraphSettings newGraph )
	{
		final TwsGraphSettings primaryGraph = getPrimaryGraph();
		// No graph can be added while the chart has an overlay or legend content, has no primary
		// graph, or its primary graph is linked to another graph.
		if ( hasAnyOverlay()
				|| (primaryGraph == null || primaryGraph.getLinkedGraph() != null) )
			return false;

		return hasMatchingNameGraph( newGraph ) ||
			hasMatchingSymbolGraph( newGraph );
	}

	public boolean canReplaceGraph( TwsGraphSettings newGraph )
	{
		// A replacement must be active, have no graph with the same first-input code, and still
		// have a graph with a matching symbol.
		return newGraph.isActive() &&
			!hasMatchingNameGraph( newGraph ) && hasMatchingSymbolGraph( newGraph );
	}

	private boolean hasMatchingNameGraph( TwsGraphSettings query )
	{
		// Compares the code of the study's first input; both the query and each active graph need
		// a study with at least one input.
		String queryCode = query.getStudy().getInputs( query )[ 0 ].getCode();

		for ( TwsGraphSettings primaryOrAdditional : m_graphs.values() )
		{
			if ( !primaryOrAdditional.isActive() )
				continue;

			if ( ArrayUtils.areEqual( queryCode, primaryOrAdditional.getStudy().getInputs( primaryOrAdditional )[ 0 ].getCode() ) )
				return true;
		}

		return false;
	}

	private boolean hasMatchingSymbolGraph( TwsGraphSettings query )
	{
		// Unlike hasMatchingNameGraph, inactive graphs are checked here too, and each graph
		// decides the match through matchesSymbol.
		String queryCode = query.getStudy().getInputs( query )[ 0 ].getSymbol();

		for ( TwsGraphSettings primaryOrAdditional : m_graphs.values() )
		{
			if ( primaryOrAdditional.matchesSymbol( queryCode ) )
				return true;
		}

		return false;
	}

	public ChartDefinitionSet collectGraphContracts( ChartHost host )
	{
		// Gathers every graph, then adds the host-specific entries; complete() is called after
		// each stage.
		ChartDefinitionSet res = collectAllGraphs();
		fillGraphContracts( host, res );
		return res;
	}

	/** The definitions of all the chart's graphs (their contracts as the app knows them). */
	public ChartDefinitionSet getDefinitionSet( ClientApp app )
	{
		return collectAllGraphs();
	}

	/** Gives each graph the contract its definition now holds. */
	public void setDefinitionSet( ChartDefinitionSet definitions )
	{
		// For each expected definition, every graph whose contract key matches gets that
		// definition's contract. Definitions that are not expected change nothing.
		for ( ChartDefinitionIterator it = definitions.definitions(); it.hasNext(); )
		{
			ChartDefinition definition = it.next();
			for ( TwsGraphSettings graph : m_graphs.values() )
				if ( definition.isExpected() && definition.getContractKey().equals( graph.getContractKey() ) )
					graph.setContract( definition.getContract() );
		}
	}

	public void cloneGraphs()
	{
		for ( TwsGraphSettings graph : m_graphs.values() )
			graph.cloneData();
	}

	public ChartDefinitionSet collectAllGraphs()
	{
		ChartDefinitionSet res = new ChartDefinitionSet();

		// CalendarEntry.ALL is used as the filter, so every graph it passes goes into the set.
		final GraphIterator it = filter( CalendarEntry.ALL );
		while ( it.hasNext() )
		{
			TwsGraphSettings graph = it.next();
			res.add( graph );
		}

		res.complete();

		return res;
	}

	public ChartDefinitionSet createGraphContracts( ChartHost host )
	{

		ChartDefinitionSet res = new ChartDefinitionSet();
		fillGraphContracts( host, res );
		return res;
	}

	public void fillGraphContracts( ChartHost host, ChartDefinitionSet res )
	{
		// Only graphs passing CalendarEntry.CONTRACTS are added, each through addForHost with the
		// given host.
		final GraphIterator it = filter( CalendarEntry.CONTRACTS );
		while ( it.hasNext() )
		{
			TwsGraphSettings graph = it.next();
			res.addForHost( graph, host );
		}

		res.complete();
	}

	/**
	 * For each definition that is not skipped, the graphs on its contract get a ContractKey built
	 * from the definition's key and are added back under their new keys.
	 */
	public void restoreGraphContracts( ChartDefinitionSet chartHolders )
	{
		final ChartDefinitionIterator it = chartHolders.definitions();
		while ( it.hasNext() )
		{
			ChartDefinition chartDefinition = it.next();
			if ( chartDefinition.isSkipped() )
				continue;

			applyContractKey( chartDefinition.getContract(), chartDefinition.getContractKey() );
		}
	}

	private void applyContractKey( final Contract2 contract, final String contractKey )
	{
		applyToGraphs( graphsFor( contract ), new ContractKey( contractKey, null ) );
	}

	/**
	 * The reverse of restoreGraphContracts: graphs carrying a definition's contract key are
	 * pointed at a ChartPoint of its contract and added back under their new keys.
	 */
	public void restoreGraphsWithKeys( ChartDefinitionSet chartDefinitions )
	{
		final ChartDefinitionIterator it = chartDefinitions.definitions();
		while ( it.hasNext() )
		{
			ChartDefinition chartDefinition = it.next();
			if ( chartDefinition.isSkipped() )
				continue;

			applyContract( chartDefinition.getContractKey(), chartDefinition.getContract() );
		}
	}

	private void applyContract( final String contractKey, final Contract2 from )
	{
		applyToGraphs( filter( new ContractKeyFilter( contractKey, null ) ), new IbnMatchFlag( new ChartPoint( from ), null ) );
	}

	public void setSource( ChartSource querySource, ChartHost chartHost )
	{
		// Does nothing when the source is already current. Otherwise the graphs already on the new
		// source are removed, the primary graphs are moved to it, and both range bounds are reset
		// to 0.
		final ChartSource current = getSource( chartHost );
		if ( ArrayUtils.areEqual( current, querySource ) )
			return;
		clearTarget( querySource );
		retargetPrimary( querySource);
		setRangeLowerBound( 0 );
		setRangeUpperBound( 0 );
	}

	/**
	 * Compares by identity and scans every key; null when the graph object is not in the map.
	 */
	public GraphKey findGraphKey( TwsGraphSettings graph )
	{
		for ( GraphKey key : m_graphs.keySet() )
		{
			if ( graph == m_graphs.getGraph( key ) )
				return key;
		}
		return null;
	}

	public ChartSource getSource( ChartHost chartHost )
	{
		final TwsGraphSettings primaryGraph = getPrimaryGraph();
		// Returns ChartSource.NONE rather than null when there is no primary graph.
		return primaryGraph == null ? ChartSource.NONE : primaryGraph.getSource( chartHost);
	}

	public Contract2 getPrimaryContract( ChartHost chartHost )
	{
		final TwsGraphSettings primaryGraph = getPrimaryGraph();
		// Logs a warning and returns Contract2.EMPTY, so callers never get null.
		if ( primaryGraph == null )
		{
			DataLogger.log( ChartLogWriter.DebugArea.CHARTS, Level.WARNING , "No primary graph present on the chart" );
		}
		return primaryGraph == null ? Contract2.EMPTY : primaryGraph.getContractFor( chartHost );
	}

	public boolean isSourceSupported( ChartHost chartHost )
	{
		return isProductSupported( getSource( chartHost ) );
	}

	public static boolean isProductSupported( final ChartSource source )
	{
		return ChartSources.visit( source, validityFilter );
	}

	public static boolean isContractFlagged( final Contract2 contract )
	{
		// A null contract or a null security type gives false.
		return contract != null && isSecTypeSupported( contract.getSecType() );
	}

	public static boolean isSecTypeSupported( final SecType secType )
	{
		return secType != null && secType.isSupported();
	}

	public void replaceContract( final Contract2 newContract, final Contract2 existingContract )
	{
		final ChartPoint _new = new ChartPoint( newContract );
		final ChartPoint _old = new ChartPoint( existingContract );
		// Equal points mean nothing to do. Otherwise graphs whose source is the existing
		// contract's point are removed, then graphs whose source is the new contract's point get a
		// SourceUpdate toward the existing contract's point and are added back under new keys.
		if ( ArrayUtils.areEqual( _new, _old) )
			return;//nothing to change here
		clearTarget( _old);

		moveTarget( _new, _old);
	}

	public void retargetSource( ChartSource querySource, ChartSource existingSource )
	{
		// Graphs on querySource are given an IbnMatchFlag for existingSource and added back under
		// their new keys.
		applyToGraphs( filter( new SourceFilter( querySource) ), new IbnMatchFlag( existingSource, null ) );
	}

	public void updateBarSizes( ChartSource querySource, TwsGraphSettings changedGraph )
	{
		// An empty list of bar sizes for the source leaves every graph as it is.
		List<BarSize> graphBarSizes = ChartSettings.barSizesFor( querySource );

		if ( graphBarSizes.isEmpty() )
			return;

		// Keeps the changed graph's size when the source supports it, else takes the first
		// supported one. Example: supported [1 min, 5 min] with a changed graph on 1 hour applies
		// 1 min.
		final BarSize barSize = graphBarSizes.contains( changedGraph.getBarSize() )
				? changedGraph.getBarSize() : IterableUtils.first( graphBarSizes);

		GraphIterator it = filter( new BarSizeMatchFilter( this, barSize, changedGraph, graphBarSizes) );
		applyToGraphs( it, new BarSizeUpdate( this, barSize) );
	}

	public boolean hasMultipleGraphs( ChartSource querySource )
	{
		// True when active live graphs on the source use two or more distinct bar sizes.
		return getBarSizesForTarget( querySource ).size() > 1;
	}

	public Set<BarSize> getBarSizesForTarget( ChartSource querySource )
	{
		Set<BarSize> bss = new HashSet<BarSize>();

		for ( TwsGraphSettings s : m_graphs.values() )
			if ( s.isActive()
					&& s.getRequest().isLive()
					&& s.hasSource( querySource ) )
				bss.add( s.getBarSize() );

		return bss;
	}

	public void clearTarget( ChartSource querySource )
	{
		GraphIterator it = filter( new SourceFilter( querySource) );
		// The iterator works on the live map, so removeAll takes every matching graph out of this
		// chart.
		it.removeAll();
	}

	public GraphIterator graphsFor( Contract2 targetContract )
	{
		return filter( new SourceFilter( new ChartPoint( targetContract )) );
	}

	private void moveTarget( ChartSource querySource, ChartSource newTarget )
	{
		applyToGraphs( filter( new SourceFilter( querySource) ), new SourceUpdate(this, newTarget));
	}

	public void applyBarSizeFilter( StepFilter filter, List<TimeStep> supportedSteps )
	{
		// Takes the catalog's steps for the filter, narrowed to the supported ones when such a
		// list is given.
		List<TimeStep> steps = StepCatalog.getSteps( filter, null, false );

		if ( supportedSteps != null && !supportedSteps.isEmpty() )
			steps.retainAll( supportedSteps );

		final TimeStep selectedStep = StepCatalog.selectStep( null, steps, false );
		// Warns and changes nothing when no step is left to select.
		if ( selectedStep == null )
		{
			ArrayUtils.warn( "No valid step found: " + filter );
			return;
		}
		// With secondaryStepSupported false, every graph that is not step-locked is updated, main
		// graphs included.
		applyStep( selectedStep, primaryStepHandler, false );
	}

	public void applyStep( TimeStep step, BinaryFunction<TwsGraphSettings, TimeStep, Void> handler, boolean secondaryStepSupported )
	{
		// An invalid step is rejected with a warning; a null step still reaches each graph's
		// adjustStep.
		if ( step != null && step.isInvalid() )
		{
			ArrayUtils.warn( "Invalid step: " + step );
			return;
		}

		for ( TwsGraphSettings ts : getGraphs().values() )
		{
			if ( ts.isStepLocked() )
				continue;
			// With secondary steps supported, main graphs keep their step and only the others
			// follow.
			if ( ts.isMain() && secondaryStepSupported )
				continue;
			handler.apply( ts, ts.adjustStep( step ) );
		}
	}

	private void retargetPrimary( ChartSource chartSource )
	{
		// Graphs that pass primaryGraphFilter are pointed at the source and added back under their
		// new keys.
		this.applyToGraphs( filter( primaryGraphFilter ), new IbnMatchFlag( chartSource, null ) );
	}

	// matching graphs are taken out of the map, updated and then added again under their new keys
	private void applyToGraphs( GraphIterator rows, DirectionComparator comparator )
	{
		List<TwsGraphSettings> settingsList = new ArrayList<TwsGraphSettings>();

		while ( rows.hasNext() )
		{
			TwsGraphSettings settings = rows.next();
			// The graph is removed through the iterator before it is changed, while it is still
			// under its old key. The new key is worked out only when addGraphs runs after the
			// loop.
			rows.remove();
			comparator.apply( settings );

			settingsList.add( settings );
		}

		addGraphs( settingsList);
	}

	/**
	 * Loaded charts always rebuild and empty ones never do. Otherwise a rebuild is needed with an
	 * overlay or legend content, or when no graph passes additionalGraphFilter.
	 */
	public boolean needsGraphRebuild()
	{
		if ( isLoaded() )
			return true;
		if ( m_graphs.size() == 0 )
			return false;
		if ( hasAnyOverlay() )
			return true;
		return !hasAny( additionalGraphFilter );
	}

	/** The graphs of the chart on the symbol's contract of the type (all sources when the source is DEFAULT). */
	public java.util.List<TwsGraphSettings> find( String symbol, jfix.SecType secType, ChartSettings source )
	{
		java.util.List<TwsGraphSettings> found = new java.util.ArrayList<TwsGraphSettings>();
		for ( TwsGraphSettings graph : m_graphs.values() )
		{
			Contract2 contract = graph.getContract();
			// Without a contract the graph's name is compared with the symbol. A null secType, or
			// a graph without a contract, matches any type. symbol must not be null.
			boolean sameSymbol = contract != null ? symbol.equals( contract.getSymbol() ) : symbol.equals( graph.getName() );
			boolean sameType = contract == null || secType == null || secType == contract.getSecType();
			if ( sameSymbol && sameType )
				found.add( graph );
		}
		return found;
	}

	/** Adds the graph under the label (as the graph's name); a null graph adds nothing. */
	public void addGraphByLabel( String label, TwsGraphSettings graph )
	{
		if ( graph == null )
			return;
		// The clone gets the label as its name, so the given graph is not changed and not stored.
		TwsGraphSettings copy = graph.clone();
		copy.setName( label );
		addGraphs( java.util.Collections.singletonList( copy ) );
	}

	public void addGraphs(Collection<TwsGraphSettings> normalGraphs)
	{
		for ( TwsGraphSettings graph : normalGraphs )
		{
			// put replaces any graph already stored under this key.
			GraphKey key = TwsGraphSettings.createKey( graph.getKeySource(), graph.getBarSize(), graph.getKeyVariant() );

			if ( graph.isAdditional() )
			{
				if ( !graph.isActive() )
				{
					// Inactive additional graphs come in pairs that differ only in the debug-query
					// flag. The flag is flipped just long enough to build the key of the partner,
					// then set back.
					boolean bJustDebugQueries = graph.isDebugQuery();

					// key the graph would have with the opposite debug flag
					graph.setDebugQuery( !bJustDebugQueries );
					GraphKey flagKey = TwsGraphSettings.createKey( graph.getKeySource(), graph.getBarSize(), graph.getKeyVariant() );
					graph.setDebugQuery( bJustDebugQueries );

					TwsGraphSettings oldGraph = m_graphs.getGraph( flagKey );
					// Example: a debug-query graph whose non-debug partner is already stored is
					// skipped and the partner stays. A non-debug graph whose debug partner is
					// stored replaces that partner.
					if ( oldGraph != null )
						if (oldGraph != graph)
					{
						if ( bJustDebugQueries )
						{
							DataLogger.log( ChartLogWriter.DebugArea.GRAPHS, Level.FINE , "Skip additional", key, oldGraph.describe(), graph.describe() );
							continue;
						}

						DataLogger.log( ChartLogWriter.DebugArea.GRAPHS, Level.FINE , "Remove existing additional", key, oldGraph.describe(), graph.describe() );
						m_graphs.removeGraph( flagKey );
					}
				}
			}
			DataLogger.log( ChartLogWriter.DebugArea.GRAPHS, Level.FINE , "Add", key, graph.describe(), graph.isMain() );
			m_graphs.put( key, graph );
		}
	}

	public TwsGraphSettings getPrimaryGraph()
	{
		// While loaded the primary graph is the one given to the constructor, even if the map
		// holds another main graph.
		return loaded ? primaryGraph : m_graphs.getPrimaryGraph();
	}

	/** How the chart's bars are drawn and what the chart adds to them. */
	private boolean highDensity;
	private int barSpacing = 1;
	private boolean previewEnabled;
	private boolean plotLegendEnabled = true;
	private boolean highlightAll;
	private boolean compactLegend;
	private boolean rankBased;
	private boolean hideWithinBar;

	/** Bars drawn close together (many bars in little space). */
	public boolean isHighDensity()
	{
		return highDensity;
	}

	public void setHighDensity( boolean highDensity )
	{
		this.highDensity = highDensity;
	}

	/** The gap between bars in pixels. */
	public int getBarSpacing()
	{
		return barSpacing;
	}

	public void setBarSpacing( int barSpacing )
	{
		this.barSpacing = barSpacing;
	}

	/** Whether the chart shows a preview of the data loading. */
	public boolean isPreviewEnabled()
	{
		return previewEnabled;
	}

	public void setPreviewEnabled( boolean previewEnabled )
	{
		this.previewEnabled = previewEnabled;
	}

	/** Whether each pane shows its legend. */
	public boolean isPlotLegendEnabled()
	{
		return plotLegendEnabled;
	}

	public void setPlotLegendEnabled( boolean plotLegendEnabled )
	{
		this.plotLegendEnabled = plotLegendEnabled;
	}

	/** Whether every series is highlighted, not only the main one. */
	public boolean isHighlightAll()
	{
		return highlightAll;
	}

	public void setHighlightAll( boolean highlightAll )
	{
		this.highlightAll = highlightAll;
	}

	/** Whether the legend shows only the instrument. */
	public boolean isCompactLegend()
	{
		return compactLegend;
	}

	public void setCompactLegend( boolean compactLegend )
	{
		this.compactLegend = compactLegend;
	}

	/** Whether items are placed by their rank among the bars rather than by time. */
	public boolean isRankBased()
	{
		return rankBased;
	}

	public void setRankBased( boolean rankBased )
	{
		this.rankBased = rankBased;
	}

	/** Whether markers inside a bar are hidden. */
	public boolean isHideWithinBar()
	{
		return hideWithinBar;
	}

	public void setHideWithinBar( boolean hideWithinBar )
	{
		this.hideWithinBar = hideWithinBar;
	}

	/** Whether the chart's toggled flag is set (shown in its alternate form); cleared when the toggle is undone. */
	private transient boolean toggled;

	public boolean isToggled()
	{
		return toggled;
	}

	public void setToggled( boolean toggled )
	{
		this.toggled = toggled;
	}

	/** The chart's main graph (the primary graph), as the price history and legend code name it. */
	public TwsGraphSettings getGraphSettings()
	{
		return getPrimaryGraph();
	}

	/** Marks the main graph as charting an intraday session (the price history query sets it). */
	public void setIntradaySession( boolean intradaySession )
	{
		final TwsGraphSettings primaryGraph = getPrimaryGraph();
		if ( primaryGraph != null )
			primaryGraph.setIntraday( intradaySession );
	}

	public Long getPrimaryStepDuration()
	{
		// Needs a primary graph; an unbound one gives null, which the share modes pass to
		// boundBarSize.
		if ( getPrimaryGraph().isUnbound() )
			return null;
		else
			return getPrimaryGraph().getTimeStep().getDuration();
	}

	public void clearGraphs()
	{
		m_graphs.clearGraphs();
	}

	public boolean isGraphsEmpty()
	{
		return m_graphs.hasNoGraphs();
	}

	public boolean anyGraphHasPositionFlag()
	{
		for ( final TwsGraphSettings graph : getGraphs().values() )
		{
			if ( graph.hasPositionFlag() )
				return true;
		}
		return false;
	}

	public boolean allGraphsPositionFlagOff()
	{
		// True for an empty map; otherwise exactly the opposite of anyGraphHasPositionFlag.
		for ( final TwsGraphSettings graph : getGraphs().values() )
		{
			if ( graph.hasPositionFlag() )
				return false;
		}
		return true;
	}

	public void toggleAllGraphsSetting()
	{
		// Turns volume on for every graph when none shows volume or a volume overlay, and off for
		// every graph when at least one does. Example: three graphs with one showing volume give a
		// count of 1, so all three get volume off.
		boolean flag = !isMostGraphsFlagged();
		for ( final TwsGraphSettings graph : getGraphs().values() )
			graph.setVolumeShown( flag );
	}

	public boolean isMostGraphsFlagged()
	{
		// True as soon as a single graph counts, despite the name.
		return countFlaggedGraphs() > 0;
	}

	public int countFlaggedGraphs()
	{
		int flaggedCount = 0;
		for ( final TwsGraphSettings graph : getGraphs().values() )
		{
			// A graph showing both its volume and a volume overlay counts once.
			if ( graph.isVolumeShown() )
				flaggedCount++;
			else if ( graph.isVolumeOverlayShown() )
				flaggedCount++;
		}
		return flaggedCount;
	}

	public long getStartMillis()
	{
		TradingTime date = getDateAndTimeFrom();
		if (date != null)
			return date.getTimeInMillis();
		// Long.MAX_VALUE stands for no stored start; getEndMillis uses the same value for no end.
		return Long.MAX_VALUE;
	}

	public long getEndMillis()
	{
		TradingTime date = getDateAndTimeTo();
		if (date != null)
			return date.getTimeInMillis();
		return Long.MAX_VALUE;
	}

    public Vector<GraphKey> getSortedGraphKeys()
    {
        // Keys are refreshed first so they match the graphs' current state before sorting.
        m_graphs.refreshKeys();

        final Vector<GraphKey> sortedKeys = new Vector<>();
        sortedKeys.addAll( m_graphs.keySet() );

        // Sorted by the graphs the keys map to, not by the keys; the returned Vector is a new list
        // apart from the map.
        Collections.sort(sortedKeys, new MapValueComparator( m_graphs, GraphKeyOrder.BY_VALUE) );

        return sortedKeys;
    }

	public TwsListOfMarkers getLegacyMarkers()
	{
		// The DISTINCT lookup creates the per-window map on first use and moves m_markers into it.
		// Later calls add only entries that have reached the legacy list since.
		SharedMarkerMap map = getSharedMarkers(TrendlineShareMode.DISTINCT);
		return migrateToShared(map, m_markers);
	}

	public SharedMarkerMap getSharedMarkers(TrendlineShareMode shareMode) {
		// Only the DISTINCT mode creates the per-window map and empties the legacy list; other
		// modes return the chart manager's app-wide map and leave both untouched.
		if ((m_markersOfWindow == null)
			&& (shareMode == TrendlineShareMode.DISTINCT))
		{
			m_markersOfWindow = new SharedMarkerMap();
			migrateToShared(m_markersOfWindow, m_markers);
			m_markers = null;
		}
		return shareMode == TrendlineShareMode.DISTINCT ? m_markersOfWindow : getFactory().getChartManager().getSharedMarkers();
	}

	public TwsListOfTextAnnotations getTextAnnotations()
	{
		// Text annotations have no share mode; they always live in the per-window map under the
		// DISTINCT key.
		SharedTextAnnotationMap map = getSharedTextAnnotations();
		return migrateToShared(map, m_textAnnotations);
	}

	public SharedTextAnnotationMap getSharedTextAnnotations() {
		if (m_textAnnotationsOfWindow == null)
		{
			m_textAnnotationsOfWindow = new SharedTextAnnotationMap();
			migrateToShared(m_textAnnotationsOfWindow, m_textAnnotations);
			m_textAnnotations = null;
		}
		return m_textAnnotationsOfWindow;
	}

	/**
	 * The annotations read with this window's settings that have not been moved to the storage of
	 * their share mode yet; empty once they have been moved.
	 */
	public TwsListOfAnnotations getAnnotations()
	{
		// Once m_annotations is null, each call returns a new empty list, so entries added to it
		// are not kept.
		return m_annotations != null ? m_annotations : new TwsListOfAnnotations();
	}

	public TwsListOfMarkers getMarkers()
	{
		return m_markers != null ? m_markers : new TwsListOfMarkers();
	}

	/** @return the annotations already kept under this window's share key */
	public TwsListOfAnnotations getLinkedAnnotations()
	{
		return getAnnotations( getShareMode());
	}

	public TwsListOfMarkers getLinkedMarkers()
	{
		return getMarkers( getShareMode());
	}

	/** Moves the annotations read with this window's settings into the storage of the share mode. */
	public void applyAnnotationShareMode( TrendlineShareMode shareMode )
	{
		// With DISTINCT, looking up target already moves the read list's entries into that list
		// and clears it, so nothing is left to copy. With a shared mode the entries are appended
		// to the app-wide list and the read list is emptied.
		final TwsListOfAnnotations read = m_annotations;
		final TwsListOfAnnotations target = getAnnotations( shareMode);
		if ( read != null && read != target )
		{
			target.addAll( read);
			read.clear();
		}
	}

	public void applyMarkerShareMode( TrendlineShareMode shareMode )
	{
		// Same as applyAnnotationShareMode, but over the marker storages.
		final TwsListOfMarkers read = m_markers;
		final TwsListOfMarkers target = getMarkers( shareMode);
		if ( read != null && read != target )
		{
			target.addAll( read);
			read.clear();
		}
	}

	public void addTextAnnotation(final TwsTextAnnotation textAnnotation)				{ getTextAnnotations().add(textAnnotation); }

	public void removeTextAnnotation(final TwsTextAnnotation textAnnotation)				{ getTextAnnotations().remove(textAnnotation); }

	public void clearTextAnnotations()				{ getTextAnnotations().clear(); }

	public ShareKey getShareKey()
	{
		return createShareKey( getShareMode() );
	}

	/**
	 * Key of the primary graph's name and the bar size the mode binds from the primary step; needs
	 * a primary graph.
	 */
	private ShareKey createShareKey( final TrendlineShareMode shareMode )
	{
		return new ShareKey( getPrimaryGraph().getName(), shareMode.boundBarSize( getPrimaryStepDuration() ) );
	}

	public TwsListOfAnnotations getLegacyAnnotations()
	{
		SharedAnnotationMap map = getSharedAnnotations(TrendlineShareMode.DISTINCT);
		return migrateToShared(map, m_annotations);
	}

	public SharedAnnotationMap getSharedAnnotations(TrendlineShareMode shareMode) {
		if (( m_annotationsOfWindow == null )
			&& ( shareMode == TrendlineShareMode.DISTINCT ))
		{
			m_annotationsOfWindow = new SharedAnnotationMap();
			migrateToShared(m_annotationsOfWindow, m_annotations);
			m_annotations = null;
		}
		return shareMode == TrendlineShareMode.DISTINCT ? m_annotationsOfWindow : getFactory().getChartManager().getSharedAnnotations();
	}

	// moves the entries stored with the window into the shared storage of this chart
	private <TList extends List<T> & Replicable<TList>, T extends TwsChartMarker> TList migrateToShared( SharedBaseGraphMap<TList, T> sharedStorage, TList windowStorage )
	{
		// The list under the DISTINCT key of the primary graph's name and bounded step. The cast
		// is unchecked; it relies on the map holding lists of TList.
		List<T> l = sharedStorage.getList( createShareKey( TrendlineShareMode.DISTINCT) );
		TList distinctList = ( TList ) (Object) l;

		// The window list is emptied after copying, so repeated calls never add the same entries
		// twice.
		if ( windowStorage != null )
		{
			distinctList.addAll( windowStorage);
			windowStorage.clear();
		}

		return distinctList;
	}

	public void addAnnotation(final TwsChartAnnotation annotation)				{ getCurrentAnnotations().add(annotation); }

	public void removeAnnotation(final TwsChartAnnotation annotation)				{ getCurrentAnnotations().remove(annotation); }

	public void clearAnnotations()				{ getCurrentAnnotations().clear(); }

	public Iterator<TwsChartAnnotation> getAnnotationIterator() {
		return getCurrentAnnotations().iterator();
	}

	public void moveAnnotationsToMode( TrendlineShareMode shareModeTarget )
	{
		// Moves every entry from the current mode's list to the target's and clears the source;
		// with the same mode nothing happens.
		TrendlineShareMode shareModeSource = getShareMode();
		if ( shareModeSource == shareModeTarget )
			return;

		getAnnotations( shareModeTarget).addAll( getAnnotations( shareModeSource));
		getAnnotations( shareModeSource).clear();
	}

	public void moveMarkersToMode( TrendlineShareMode shareModeTarget )
	{
		TrendlineShareMode shareModeSource = getShareMode();
		if ( shareModeSource == shareModeTarget )
			return;

		getMarkers( shareModeTarget).addAll( getMarkers( shareModeSource));
		getMarkers( shareModeSource).clear();
	}

	public boolean hasAnyAnnotation()
	{
		// Checks only the per-window lists (DISTINCT) and the text annotations, never the app-wide
		// shared lists.
		return !getLegacyAnnotations().isEmpty( ) || !getLegacyMarkers().isEmpty( ) || !getTextAnnotations().isEmpty( );
	}

	public void addAxisMarker( TwsAxisMarker axisMarker )
	{
		getCurrentMarkers().add( axisMarker);
	}

	public void removeAxisMarker( TwsAxisMarker axisMarker )
	{
		getCurrentMarkers().remove( axisMarker);
	}

	public void clearAxisMarkers()
	{
		getCurrentMarkers().clearMarkers();
	}

	public void resetAxisMarkers()
	{
		getCurrentMarkers().resetMarkers();
	}

	/** after a chart has consumed this setting, false is assigned */
	public boolean consumeDailyPnLFlag()
	{
		// The flag is cleared before the graphs are checked, so it stays off even when no graph is
		// removed.
		m_showDailyPnL = false;

		boolean result = false;
		// Every graph that passes visibleGraphFilter is removed from the map; the result is true
		// when at least one was removed.
		for ( final GraphIterator it = filter( visibleGraphFilter); it.hasNext(); )
		{
			it.next();
			it.remove();
			result = true;
		}

		return result;
	}

	@Override
	public String toString()
	{
		StringBuilder info = new StringBuilder();
		// Example: two graphs, auto period, dynamic and RTH give "[2] +autoTimePeriod +dynamic
		// +useRTH " followed by the map's own text.
		info.append( "[" ).append( m_graphs.size() ).append( "] " );
		if ( m_autoTimePeriod )
			info.append( "+autoTimePeriod " );
		else
			info.append( getTimePeriod() ).append( " " );
		TradingTime from = getDateAndTimeFrom();
		if ( from != null)
			info.append( "shifted:" )
				.append( from.getTimeInMillis() )
				.append( "-" )
				.append( getDateAndTimeTo() == null ? "" : String.valueOf( getDateAndTimeTo().getTimeInMillis() ) )
				.append( " " );
		else
		{
			TradingTime to = getDateAndTimeTo();
			// With only an end time the text reads "shifted:-" followed by its milliseconds.
			if ( to != null)
				info.append( "shifted:" )
					.append( "-" )
					.append( to.getTimeInMillis() )
					.append( " " );
		}
		if ( m_dynamicOrStatic )
			info.append( "+dynamic " );
		if ( m_forceUserTimeZone)
			info.append( "+userTimeZone " );
		if ( m_useRTH )
			info.append( "+useRTH " );
		if ( m_showConstantBar)
			info.append( "bars:" ).append( m_numberOfConstantBar).append(" " );
		if ( m_showDailyPnL )
			info.append( "+dailyPnL " );
		info.append( m_graphs );

		return info.toString();
	}

	private boolean hasAny( LegendBox filter )
	{
		return filter( filter).hasNext();
	}

	private GraphIterator filter( LegendBox filter )
	{
		// The RowFilter runs over the live map, so removing through the returned iterator changes
		// this chart's graphs.
		return new RowFilter( m_graphs, filter );
	}

	public void assignNewId()
	{
		m_id = generateId();
	}

	public void clearId()
	{
		m_id = 0;
	}

	private static int generateId()
	{
		// The random value is seeded with the same milliseconds that give the time bits.
		long now = TradingTime.now();

		Random random = new Random( now );
		int x = random.nextInt();

		return combineIdParts( now, x);
	}

	private static int combineIdParts( long time, int rand )
	{
		// low 24 bits come from the time in seconds, bits 24..30 from the random value
		final int mask = 0x00ffffff;
		// Example: a time of 1,000,000 ms is 1000 seconds, so the low bits hold 1000. They wrap
		// every 16,777,216 seconds, about 194 days.
		int time2 = (int)( (time / 1000) & mask);

		// Bit 31 is always cleared, so the id is never negative.
		rand &= 0x7f000000;

		return rand | time2;
	}

	// -- formatting to indicate "what's being shown on screen" ----------------

	public static StringBuilder buildContractLabel( Contract2 contract)
	{
		StringBuilder contractLabel = new StringBuilder();

		// The security type must not be null. Options give symbol, short label, expiry, right and
		// currency; futures give symbol, the type's symbol and " Futures (currency)"; anything
		// else gives localSymbol@currency.
		SecType secType = contract.getSecType();
		if ( secType.isOption() )
		{
			contractLabel.append( contract.getSymbol() )
				.append( ' ' )
				.append( SecType.shortLabel( (FieldHolder) contract) )
				.append( ' ' )
				.append( Formatter.formatExpiry( contract) )
				.append( ' ' )
				.append( PutCallCodes.describe( contract.getRight() ) )
				.append( " (" )
				.append( contract.getCurrency() )
				.append( ')' );
		}
		else if ( secType == SecType.FUT )
		{
			contractLabel.append( contract.getSymbol() )
				.append( ' ' )
				.append( SecType.symbolOf( (FieldHolder) contract) )
				.append( " Futures (" )
				.append( contract.getCurrency() )
				.append( ')' );
		}
		else
		{
			contractLabel.append( contract.getLocalSymbol() )
				.append( '@' )
				.append( contract.getCurrency() );
		}
		return contractLabel;
	}

	public static String buildGraphLabel( Contract2 contract, BarSize barSize )
	{
		StringBuilder graphLabel = buildContractLabel( contract);
		// A default bar size adds nothing; any other size is appended after " - ".
		if ( !barSize.isDefault())
			graphLabel
				.append( " - " )
				.append( barSize.toString()  );

		return graphLabel.toString();
	}

	public Set<TwsGraphSettings> getGraphsForSymbol( String symbol )
	{
		Set<TwsGraphSettings> res = new HashSet<TwsGraphSettings>();

		// Only study graphs whose study contract has exactly this symbol are collected.
		for ( TwsGraphSettings graph : getGraphs().values() )
			if ( graph.isStudy()
					&& symbol.equals( graph.getStudyContract().getSymbol() ) )
				res.add( graph );

		return res;
	}

	public String resolveGraphLabel( String currentGraphLabel, String systemSymbol )
	{
		Set<TwsGraphSettings> similarGraphs = getGraphsForSymbol( systemSymbol );

		// The label is replaced only when exactly one study graph has the symbol and it is active;
		// otherwise the current label is returned.
		if ( similarGraphs.size() != 1 )
			return currentGraphLabel;

		TwsGraphSettings graph = similarGraphs.iterator().next();
		if ( !graph.isActive() )
			return currentGraphLabel;

		// The graph's own label wins; without one, the study formats a label for the graph.
		return ArrayUtils.isNotEmpty( graph.getLabel() ) ? graph.getLabel() :
			graph.getStudy().formatLabel( graph );
	}

	public String getTimePeriodLabel( boolean compact )
	{
		// Needs a primary graph; its step may still be null, which gives "".
		return formatPeriodLabel(
				m_autoTimePeriod ? TimePeriod.AUTOMATIC : getTimePeriod(),
				getPrimaryGraph().getTimeStep(),
				compact );
	}

	public static String formatPeriodLabel( TimePeriod timePeriod, TimeStep bs, boolean compact )
	{
		// An empty string, not null, is returned when either part is missing.
		if ( timePeriod == null || bs == null )
			return "";

		// In automatic mode only the step is shown.
		if ( timePeriod == TimePeriod.AUTOMATIC )
			return bs.toString();

		String periodLabel = timePeriod.format(true);

		// The step is left out only in compact form with an invalid step.
		if ( !compact || !bs.isInvalid() )
			periodLabel += "/" + bs.toString();

		if ( compact )
			periodLabel = periodLabel.replace( " bars", "" ).replaceAll(" ", "");

		return periodLabel;
	}

	/**
	 * Keeps only the first graph marked as main and lets the shared annotation,
	 * text annotation and marker maps process the loaded entries.
	 */
	@Override
	public Object readResolve()
	{
		int mainGraphs = 0;
		// The first main graph in the map's iteration order is kept; each later one is logged and
		// removed.
		Iterator<Map.Entry<GraphKey,TwsGraphSettings>> iterator = m_graphs.entrySet().iterator();
		while ( iterator.hasNext() )
		{
			Map.Entry<GraphKey, TwsGraphSettings> entry = iterator.next();
			TwsGraphSettings graph = entry.getValue();

			if ( graph.isMain() )
			{
				mainGraphs++;
				if ( mainGraphs > 1 )
				{
					// The overall warning is logged once, at the second main graph, and each
					// removed entry gets its own line.
					if ( mainGraphs == 2 )
					{
						DataLogger.log( ChartLogWriter.DebugArea.GRAPHS, Level.WARNING , m_id, 
								"Multiple main graphs found among loaded graphs!", this );
					}
					DataLogger.log( ChartLogWriter.DebugArea.GRAPHS, Level.WARNING , m_id,
							"Multiple main graphs found, therefore removing /GraphKey = Graph/:", entry );

					iterator.remove();
					continue;
				}
			}
		}

		// Asking for these maps creates them if needed, and that moves the legacy lists in under
		// the DISTINCT key, so the primary graph must already be in the map. loaded is still false
		// here, so that graph comes from the map.
		for ( SharedBaseGraphMap<?, ?> sharedEntries : new SharedBaseGraphMap<?, ?>[] {
			getSharedAnnotations( TrendlineShareMode.DISTINCT),
			getSharedTextAnnotations(),
			getSharedMarkers( TrendlineShareMode.DISTINCT)
			} )
		{
			if ( sharedEntries != null)
				sharedEntries.prune();
		}

		return this;
	}

}
