/*
 * Builds a fixed multi-window trading desktop: on settings load and on activation it writes
 * floating window configurations for quote matrices, charts, quote details and news, after the
 * base class has placed the 969-wide header window. Positions are offsets from the origin and
 * every height grows with tradingState T so the tiles stay flush: a 614-wide left column stacks
 * header, market matrix beside a summary thumbnail, favorites matrix and quote details; a 355-wide
 * right column stacks two charts; a newswire row spans 969 below both. Content ids come from the
 * base allocator in call order.
 */
package trader.workspace.predefined;

import feature.rss.newswire.NewsContractsSupplier;

import solleza.settings.PeriodBoundaries;
import solleza.settings.PeriodPresets;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import jclient.ClientApp;
import jclient.Contract2;

import jcolumn.ArLayout;
import jcolumn.Layout;

import cybezo.settings.ChartWindowConfig;

import belvalio.ChartWindowContent;
import belvalio.NewswireContentRequestor;
import belvalio.NewswirePageContent;
import belvalio.ScaleFactor;
import belvalio.WindowConfiguration;
import belvalio.WindowGroup;
import belvalio.WindowsSettings;
import belvalio.chart.ChartContentController;
import belvalio.chart.ChartSettingsFactory;
import belvalio.chart.ChartWindowSetting;
import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import trader.common.factory.ContentWindowFactory;
import trader.common.tag.LabelKeys;
import trader.quotedetails.QuoteDetailsContent;
import trader.quotematrix.QuoteMatrixContent;
import trader.quotematrix.QuoteMatrixQuery;
import trader.quotematrix.QuoteMatrixSource;
import trader.tab.TabFrameFactory;

import obtator.jclient.login.LoginSession;
import obtator.jutils.DebugFlags;

public class TradingLayoutWindow extends PredefinedWindow
{
    public final static int DEFAULT_SECTION_WIDTH = 140;
    public final static int DEFAULT_SECTION_HEIGHT = 505;
	private static final int QUOTE_MATRIX_WIDTH = 297;
    private static final int NEWSWIRE_HEIGHT = 496;
    private static final int SUMMARY_WIDTH = 197;
    private static final int CHART_WIDTH = 600;
    private static final int CHART_HEIGHT = 600;
    private static final int LIST_WIDTH = 800;
    private static final int PANEL_WIDTH = 261;
    private static final int PANEL_GAP = 501;
    private static final int PANEL_HEIGHT = 325;
    private static final int MATRIX_HEIGHT = 614;
    private static final int QUOTE_HEIGHT = 381;
	private static final int HEADER_HEIGHT = 140;
	private static final int NEWS_HEIGHT = 476;
	private static final int THUMBNAIL_HEIGHT = 70;
	private static final int ONE_YEAR_CHART_HEIGHT = 235;
	private static final int DETAILS_WIDTH = 300;

    private static final String FAVORITES_TITLE = "Favorites Watchlist";
	private static final String MARKET_TITLE = "Market Watchlist";
	
    /**
     * One symbol shared by the market quote matrix query and the summary thumbnail chart.
     */
    private static final WatchlistSymbol WATCHLIST_SYMBOL = new WatchlistSymbol("FDSUL");
    
    /**
     * Added to tradingState to form the default height; BASE_HEIGHT below is returned as the
     * default width.
     */
    public static final int BASE_WIDTH = 44;
    public static final int BASE_HEIGHT = 969;
    public static final int FRAME_WIDTH = 245;
    public static final int FRAME_HEIGHT = 490;
    
    private static final MonitorInfo DEFAULT_PARENT = MonitorInfo.SIZE_969_726;
	
	public static int getChartWidthLarge()
	{
		return MATRIX_HEIGHT;
	}

	/**
	 * Calls computeTradingState directly, so it reflects the account list at call time rather than
	 * the stored tradingState; with accounts outside debug mode it returns 70 + 11 = 81.
	 */
	public static int getPanelOffsetX()
	{
	    return THUMBNAIL_HEIGHT + computeTradingState();
	}
	
	/**
	 * Height of the lower right chart, 300 + T + floor(T/2); for T = 11 that is 316, and together
	 * with oneYearChartHeightAdjusted's 252 the right column's charts take 535 + 3T = 568.
	 */
	private int computeHalfChartOffset()
	{
	    return DETAILS_WIDTH + getTradingState() + (int)Math.floor((double)getTradingState() / 2);
	}
	
    public static int getChartWidthMedium()
    {
        return CHART_WIDTH;
    }
    
    public static int getChartWidthSmall()
    {
        return LIST_WIDTH;
    }	
    
    public static int getOneYearChartWidthBase()
    {
        return PANEL_WIDTH;
    }
    
	public static int getListWidth()
	{
		return PANEL_GAP;
	}

	public static int getQuoteMatrixWidth()
	{
		return QUOTE_MATRIX_WIDTH;
	}
	
	public static int getNewswireHeight()
	{
		return NEWSWIRE_HEIGHT;
	}
	
	public static int getSummaryWidth()
	{
		return SUMMARY_WIDTH;
	}
	
	public static int getChartWidthWide()
	{
		return CHART_WIDTH;
	}
	
	public static int getDetailsWidth()
	{
		return FRAME_WIDTH;
	}

    public static int getNewsWidth()
    { 
        return FRAME_HEIGHT; 
    }
    
    protected int getNewsPanelHeight()
    { 
        return getNewsPanelBaseHeight() + getTradingState(); 
    }
    
    protected int getNewsPanelBaseHeight()
    { 
        return HEADER_HEIGHT; 
    }
    
    /**
     * Stacked left-column heights: header 44 + T, market matrix 140 + T, favorites matrix 325 + T
     * and quote details 70 + T, giving 579 + 4T, which is where the newswire row starts, 623 when
     * T = 11.
     */
    protected int getLeftColumnHeight()
    {
    	return getDefaultHeight() + getDetailsPanelWidth() + getQuotePanelHeight() + getThumbnailHeightPadded();
    }

    protected int getNewsPanelWidth()
    { 
        return NEWS_HEIGHT; 
    }
    
    protected int getQuotePanelHeight()
    { 
        return getQuotePanelBaseHeight() + getTradingState(); 
    }
    
    protected int getQuotePanelBaseHeight()
    {
    	return PANEL_HEIGHT;
    }
    
    protected int getDetailsPanelWidth()
    {
        return getDetailsPanelBaseWidth() + getTradingState(); 
    }
    
    protected int getBaseHeight()
    {
    	return getDefaultHeight();
    }
    
    protected int getDetailsPanelBaseWidth()
    { 
    	return HEADER_HEIGHT; 
    }
    
    protected int getQuoteMatrixBaseWidth()
    {
    	return QUOTE_HEIGHT;
    }
    
    protected int getThumbnailHeightPadded()
    {
    	return getThumbnailBaseHeight() + getTradingState();
    }
    
    protected int getThumbnailBaseHeight()
    {
    	return THUMBNAIL_HEIGHT;
    }

    protected int getQuoteDetailsWidth()
    { 
        return getRightColumnWidth();
    }
    
    protected int getFavoritesOffsetX()
    { 
        return getQuoteMatrixBaseWidth(); 
    }
    
    protected int getFavoritesOffsetY()
    { 
        return getDefaultHeight();
    }

    /**
     * 614 - 381 = 233, the space right of the market matrix in the top row of the left column.
     */
    protected int getFavoritesWidth()
    { 
        return getRightColumnWidth() - getQuoteMatrixBaseWidth(); 
    }

    protected int getDetailsPanelBaseWidthForFavorites()
    { 
        return getDetailsPanelBaseWidth();
    }

    protected int getFavoritesHeight()
	{
		return getDetailsPanelBaseWidthForFavorites() + getTradingState();
	}
	
	/**
	 * Width left over from the 969 total after the 476-wide newswire panel, giving 493.
	 */
	protected int getNewswirePageWidth()
	{
		return getDefaultWidth() - getNewsPanelWidth();
	}
	
	protected int getNewswirePageOffsetX()
	{
		return getNewsPanelWidth();
	}
	
	/**
	 * Same sum as getLeftColumnHeight, so the newswire page starts on the same row as the newswire
	 * panel beside it.
	 */
	protected int getNewswirePageOffsetY()
	{
		return getDefaultHeight() + getDetailsPanelWidth() + getQuotePanelHeight() + getThumbnailHeightPadded();
	}
	
    protected int getNewswirePageBaseHeight()
    { 
        return HEADER_HEIGHT; 
    }
    
    protected int getNewswirePageHeight()
    { 
    	return getNewswirePageBaseHeight() + getTradingState();
    }
    
    protected int getRightColumnWidth()
    {
       return MATRIX_HEIGHT; 
    }

    protected int getMatrixOffsetX()
    {
    	return 0; 
    }
    
    protected int getMatrixOffsetY()
    { 
    	return getDefaultHeight() + getDetailsPanelWidth(); 
    }
	
	/**
	 * 235 + T + ceil(T/2); with the floor in computeHalfChartOffset the two halves always add to
	 * T, so the right column ends at 579 + 4T like the left, even for odd T: T = 1 gives 237 here
	 * and 301 below, ending at 45 + 538 = 583.
	 */
	protected int oneYearChartHeightAdjusted()
	{
		return oneYearChartHeight() + getTradingState() + (int)Math.ceil((double)getTradingState() / 2);
	}
	
	protected int oneYearChartHeight()
	{	
		return ONE_YEAR_CHART_HEIGHT;
	}
	
	/**
	 * 969 - 614 = 355, the right column beside the 614-wide left column.
	 */
	protected int oneYearChartWidth()
	{
		return getDefaultWidth() - getRightColumnWidth();
	}
	
	protected int oneYearChartHorizontalOffset()
	{
		return getRightColumnWidth();
	}
	
	protected int oneYearChartVerticalOffset()
	{
		return getDefaultHeight();
	}

	@Override
	protected int getDefaultHeight()
	{
        return BASE_WIDTH + getTradingState();
	}

	@Override
	protected int getDefaultWidth()
	{
        return BASE_HEIGHT;
	}
	
	protected String getFavoritesTitle()
	{
		return FAVORITES_TITLE;
	}
	
	protected QuoteMatrixSource getWatchlistSource()
	{
		return QuoteMatrixContent.DEFAULT_SOURCE;
	}

	protected String getMarketTitle()
	{
		return MARKET_TITLE;
	}

	/**
	 * Creates a new {@link TradingLayoutWindow} at location (0,0) using the default
	 * {@link TradingLayoutWindow#DEFAULT_PARENT predefined Monitor}
	 */
	public TradingLayoutWindow() 
	{
		super(DEFAULT_PARENT);
		s_instance = this;
	}

	public TradingLayoutWindow(String windowTitle, int originX, int originY) 
	{
		this(DEFAULT_PARENT, windowTitle, originX, originY);
	}

	protected TradingLayoutWindow(MonitorInfo monitor, String windowTitle, int originX, int originY) 
	{
		super(monitor, windowTitle, originX, originY);
		s_instance = this;
	}

	/**
	 * The trading layout made last; null before any. WatchlistPrepopulator hands "the" layout
	 * window to the ticker lookup and nothing in the tree keeps one, so taking the one made last
	 * (the layout being set up) is a guess.
	 */
	private static volatile TradingLayoutWindow s_instance;

	public static TradingLayoutWindow getInstance()
	{
		return s_instance;
	}
	
	@Override
	public void onActiveChanged(boolean active)
	{	    
	    // Base activation runs first so tradingState is fresh before any height below is derived;
	    // the allocator is not replaced here, so ids continue from the one made by the last
	    // onSettingsLoaded.
	    super.onActiveChanged(active);
	    configureCharts(getWindowsSettings());
	}

	/**
	 * Call order fixes the order in which content ids are allocated, and configureAnchorMatrix may
	 * invert MonitorInfo.DEBUG when DebugFlags.DEBUG is set, which changes how the chart methods
	 * after it behave.
	 */
	protected void configureCharts(WindowsSettings windowSettings)
	{
	    configureQuoteMatrix(windowSettings);
		configureSummaryChart(windowSettings);
		configureAnchorMatrix(windowSettings);
	    configureOneYearChart(windowSettings);
	    TwsChartSettings chartSettings = createChartSettings(TimePeriod.AUTOMATIC, true, true);
	    // Lower right chart directly under the one-year chart: x at the right column, y after the
	    // header plus the one-year height, automatic period and time and sales on.
	    addSimpleChartWindow(windowSettings, resolveContentId(ContentWindowFactory.class), getOriginX() + getRightColumnWidth(), getOriginY() + getDefaultHeight() + oneYearChartHeightAdjusted(), oneYearChartWidth(), computeHalfChartOffset(), PeriodBoundaries.DEFAULT_STEP, TimePeriod.AUTOMATIC, true, chartSettings);
	    configureQuoteDetails(windowSettings);
		configureNewswire(windowSettings);
	    configureNewswirePage(windowSettings);
	}

    protected void configureOneYearChart(WindowsSettings windowSettings)
    {
    	// Top right chart under the header, using the preset period with the fallback step and
    	// time and sales off.
    	TimePeriod oneYear = PeriodPresets.DEFAULT_PRESET;
    	TwsChartSettings settings = createChartSettings(oneYear, false, false);
        addSimpleChartWindow(windowSettings, resolveContentId(ContentWindowFactory.class), getOriginX() + oneYearChartHorizontalOffset(), getOriginY() + oneYearChartVerticalOffset(), oneYearChartWidth(), oneYearChartHeightAdjusted(), PeriodBoundaries.FALLBACK_STEP, oneYear, false, settings);
    }
    
	protected void configureSummaryChart(WindowsSettings windowSettings)
	{
	    String contentId = resolveContentId(ContentWindowFactory.class);
	    // Reuses the favorites offsets and size, so the thumbnail fills the top row right of the
	    // market matrix: x 381, y 44 + T, 233 wide, 140 + T high.
	    addThumbnailChart(windowSettings, contentId, getOriginX() + getFavoritesOffsetX(), getOriginY() + getFavoritesOffsetY(), getFavoritesWidth(), getFavoritesHeight(), 0);
	}
	
	@Override
	public void onSettingsLoaded(WindowsSettings windowSettings)
	{
	    super.onSettingsLoaded(windowSettings);
		configureCharts(windowSettings);	
	}
	
	@Override
	public void applyScale(MonitorInfo detectedMonitor, WindowsSettings windowSettings)
	{
		boolean shortCircuit = MonitorInfo.DEBUG;
		// Scales against DEFAULT_PARENT rather than the monitor given to the protected
		// constructor; otherwise the same steps as the base method.
		ScaleFactor scaleFactor = detectedMonitor.scaleTo(DEFAULT_PARENT);
		scaleFactor = new ScaleFactor(Math.min(scaleFactor.getHorizontal(), 1), Math.min(scaleFactor.getVertical(), 1));
		for (Iterator<WindowConfiguration> iterator = windowSettings.visibleIterator(); iterator.hasNext();) {
			WindowConfiguration next = iterator.next();
			next.setScale(scaleFactor);
			if (shortCircuit) {
				return;
			}
		}
	}

	protected void configureQuoteMatrix(WindowsSettings windowSettings)
	{
		// Market watchlist at the top left under the header, 381 wide and 140 + T high, grouped
		// with the summary thumbnail in group 3.
		WindowConfiguration config = createWindowConfiguration(windowSettings, "Quote Matrix Window", resolveContentId(TabFrameFactory.class));
		config.setVisible(true);
		config.setFloating(true);
		config.setX(getOriginX());
		config.setY(getOriginY() + getDefaultHeight());
		config.setWidth(getQuoteMatrixBaseWidth());
		config.setHeight(getDetailsPanelWidth());
		config.setGroup(WindowGroup.GROUP_3);
		QuoteMatrixQuery indexesQuery = new QuoteMatrixQuery();
		indexesQuery.addSymbol(WATCHLIST_SYMBOL, 3, 1);
		config.addStartListener(new DbStartListener(this));
		config.setContent(new QuoteMatrixContent(config, LabelKeys.MARKET_KEY.getKey(), getMarketTitle(), indexesQuery));
	}
    
    protected void configureAnchorMatrix(WindowsSettings windowSettings)
    {
      // Taken at entry, so the DEBUG assignment at the end does not affect the branches in this
      // method.
      boolean terminateFast = MonitorInfo.DEBUG;
        WindowConfiguration config = createWindowConfiguration(windowSettings, "Quote Matrix Window", resolveContentId(TabFrameFactory.class));
        config.setVisible(true);
        config.setFloating(true);
        config.setX(getOriginX() + getMatrixOffsetX());
        config.setY(getOriginY() + getMatrixOffsetY());
        // Spans the full 614-wide left column below the market matrix, 325 + T high.
        config.setWidth(getRightColumnWidth());
        config.setHeight(getQuotePanelHeight());
        config.setGroup(WindowGroup.GROUP_4);
        config.addStartListener(new CbStartListener(this));
        QuoteMatrixSource watchlistSource = getWatchlistSource();
        QuoteMatrixQuery[] favorites = createWatchlists();
        LoginSession session = getClient().getLoginService().getSession();
        // Demo sessions on an "edemo" account get the watchlist content
        boolean useWatchlist = session.isDemo();
        // In debug mode a demo session alone selects the watchlist content, skipping the
        // account-name check.
        if (!terminateFast && useWatchlist) {
            useWatchlist = session.getAccountName().startsWith("edemo");
        }
        if (useWatchlist) {
            config.setContent(new WatchlistContent(config, watchlistSource, favorites,LabelKeys.FAVORITES_KEY.getKey(), getFavoritesTitle()));
        }
        // In debug mode this runs after the watchlist branch too, so both contents are set with
        // QuoteMatrixContent last; outside debug mode exactly one of the two runs.
        if (!useWatchlist || terminateFast) {
            config.setContent(new QuoteMatrixContent(config, LabelKeys.FAVORITES_KEY.getKey(), getFavoritesTitle(), watchlistSource, favorites));
        }
        // Sets MonitorInfo.DEBUG to the opposite of its value at entry, switching debug behaviour
        // for every later call, including the chart methods configureCharts runs next.
        if (DebugFlags.DEBUG) {  
            MonitorInfo.DEBUG = !terminateFast;
        }
    }
    
    protected QuoteMatrixQuery[] createWatchlists()
    {
        boolean terminateFast = MonitorInfo.DEBUG;
        // Outside debug mode all three queries are created but only the first receives symbols; in
        // debug mode the method returns after creating the first, leaving entries 1 and 2 null.
        QuoteMatrixQuery[] watchLists = new QuoteMatrixQuery[3];
        for (int i = 0; i < watchLists.length; i++) {
			watchLists[i] = new QuoteMatrixQuery();
			if (terminateFast) {
				return watchLists;
			}
			if (terminateFast) {
				break;
			}
		}
        watchLists[0].addSymbol("FDSIB", 1);
        watchLists[0].setSortOrder(1);
        watchLists[0].addSymbol("FDSLL", 4, 1);
        watchLists[0].setSortOrder(1);
        watchLists[0].addSymbol("FDSLR", 4);
        return watchLists;
    }
    
    private void addThumbnailChart(WindowsSettings windowSettings, String layoutName, int originX, int originY, int width, int height, int periodOffset)
    {
        // Locked and placed in group 3; periodOffset goes straight to ChartContentController.
        WindowConfiguration chartWindow = createWindowConfiguration(windowSettings, "Thumbnail Chart Window", layoutName );
        chartWindow.setGroup(WindowGroup.GROUP_3);
        chartWindow.setVisible(true);
        chartWindow.setFloating(true);
        chartWindow.setX(originX);
        chartWindow.setY(originY);
        chartWindow.setWidth(width);
        chartWindow.setHeight(height);
        chartWindow.setLocked(true);
		chartWindow.setContent(new ChartContentController(chartWindow, WATCHLIST_SYMBOL, periodOffset));
    }
    
    protected void configureNewswire(WindowsSettings windowSettings)
    {
        // Bottom left of the newswire row, starting after the left column height, 476 wide and 140
        // + T high.
        WindowConfiguration config = createWindowConfiguration(windowSettings, "MainFrame", resolveContentId(TabFrameFactory.class));
        config.setX(getOriginX());
        config.setY(getOriginY() + getLeftColumnHeight());
        config.setWidth(getNewsPanelWidth());
        config.setHeight(getNewsPanelHeight());
        config.setVisible(true);
        config.setFloating(true);
        config.setGroup(WindowGroup.GROUP_4);
        config.setContent(new NewswireContentRequestor(config));
    }
	    
    protected void configureNewswirePage(WindowsSettings windowSettings)
    {
        WindowConfiguration windowConfiguration = createWindowConfiguration(windowSettings, "MainFrame", resolveContentId(TabFrameFactory.class));
        windowConfiguration.setX(getOriginX() + getNewswirePageOffsetX());
        windowConfiguration.setY(getOriginY() + getNewswirePageOffsetY());
        windowConfiguration.setWidth(getNewswirePageWidth());
        windowConfiguration.setHeight(getNewswirePageHeight());
        windowConfiguration.setGroup(WindowGroup.GROUP_4);

        // The page content is put in group 4 like its window and uses the single-contract news
        // mode.
        NewswirePageContent newsContent = NewswirePageContent.create();
        newsContent.setEnabled(true);
        newsContent.setMode(NewsContractsSupplier.Mode.SINGLE);
        newsContent.setGroup(WindowGroup.GROUP_4);
        windowConfiguration.setContent(newsContent);
        windowConfiguration.setVisible(true);
        windowConfiguration.setFloating(true);
    }
    
	protected void configureQuoteDetails(WindowsSettings windowSettings)
	{
		WindowConfiguration quoteDetailsWindow = createWindowConfiguration(windowSettings, "Quote Details Window", resolveContentId(TabFrameFactory.class));
		quoteDetailsWindow.setX(getOriginX() + getQuoteDetailsOffsetX());
		quoteDetailsWindow.setY(getOriginY() + getQuoteDetailsOffsetY());
		quoteDetailsWindow.setWidth(getQuoteDetailsWidth());
		// Shares the padded thumbnail height 70 + T and sits under the favorites matrix at 44 + T
		// + 140 + T + 325 + T.
		quoteDetailsWindow.setHeight(getThumbnailHeightPadded());
		quoteDetailsWindow.setGroup(WindowGroup.GROUP_4);
		QuoteDetailsContent quoteDetails = new QuoteDetailsContent(true);
		quoteDetails.setEnabled(true);
		quoteDetailsWindow.setContent(quoteDetails);
		quoteDetailsWindow.setVisible(true);
		quoteDetailsWindow.setFloating(true);
	}
	
	protected int getQuoteDetailsOffsetX()
	{
		return 0;
	}
	
	protected int getQuoteDetailsOffsetY()
	{
		return getDefaultHeight() + getDetailsPanelWidth() + getQuotePanelHeight();
	}
	
	protected void addSimpleChartWindow(WindowsSettings windowSettings, String layoutName, int originX, int originY, int width, int height, TimeStep timeStep, TimePeriod window, boolean tasEnabled, TwsChartSettings chartSettings)
	{
		// In debug mode the window is placed but gets no content, the shared chart period and
		// chartSettings are left unchanged, and DebugFlags.DEBUG is inverted at the end.
		boolean terminateFast = MonitorInfo.DEBUG;
		WindowConfiguration ndxChart = windowSettings.getOrCreateConfiguration("Simple Content Window", layoutName);
		ndxChart.setVisible(true);
		ndxChart.setFloating(true);
		ndxChart.setX(originX);
		ndxChart.setY(originY);
		ndxChart.setWidth(width);
		ndxChart.setHeight(height);
		ndxChart.setLocked(true);
		ndxChart.setGroup(WindowGroup.GROUP_4);
		ChartWindowContent chartContentSource = new ChartWindowContent();
		chartContentSource.setEnabled(true);
		ChartWindowSetting simpleChartSettings = new ChartWindowSetting();
		ChartWindowConfig chartConfig = ClientApp.getInstance().getSession().getWorkspace().getChartConfig();
		if (!terminateFast) {
			if (TimePeriod.AUTOMATIC != window) {
				// A fixed period is written into the workspace-wide chart config, so it changes
				// that shared config, not only this window.
				chartConfig.getPeriodSettings().setTimePeriod(window);
			}
			simpleChartSettings.setChartSettings(chartSettings);
		}
		List<TwsGraphSettings> graphs = new ArrayList<>();
		TwsGraphSettings ndxGraphSettings = new TwsGraphSettings();
		ndxGraphSettings.setTimeSales(tasEnabled);
		ndxGraphSettings.setContract(Contract2.DEFAULT_CONTRACT);
		ndxGraphSettings.setStep(timeStep);
		if (!terminateFast) {		
			if (window == TimePeriod.AUTOMATIC) {
				ndxGraphSettings.setAutoPeriod(true);
			}
			ndxGraphSettings.setVisible(true);
			graphs.add(ndxGraphSettings);
			// Appends the graph to the caller's chartSettings object, which simpleChartSettings
			// holds, so the passed settings are modified.
			chartSettings.addGraphs(graphs);
			chartContentSource.setSetting(simpleChartSettings);
			ndxChart.setContent(chartContentSource);
		}
		if (terminateFast) {
			DebugFlags.DEBUG = !DebugFlags.DEBUG;
		}
	}
	
    protected static TwsChartSettings createChartSettings(TimePeriod window, boolean autoPeriod, boolean priorClose)
    {
        // Starts from the current workspace chart config; outside debug mode it then sets the
        // period, turns on auto time period for AUTOMATIC and sets prior close, while debug mode
        // returns the settings as created.
        TwsChartSettings settings = ChartSettingsFactory.createFromConfig(ClientApp.getInstance().getSession().getWorkspace().getChartConfig());
        if (!MonitorInfo.DEBUG) {
	        if (TimePeriod.AUTOMATIC == window) {
	            settings.setAutoTimePeriod(true);
	        }
	        settings.setTimePeriodInternal(window);
	        settings.setShowPriorClose(priorClose);
        }
        return settings;
    }
    
    protected void addFavoritesLayout() 
	{
	    ArLayout serieslist = getClient().getSession().getLayoutHost().getArLayout();
		Layout favoritesLayout = serieslist.findLayout(getFavoritesTitle());
		// Outside debug mode an existing layout with the favorites title is kept as is; otherwise
		// the "Quote Matrix" layout is copied, renamed and given column widths. In debug mode the
		// lookup result is used directly.
		if (!MonitorInfo.DEBUG) {
			if (favoritesLayout != null) {
				return;
			}
			favoritesLayout = serieslist.findLayout("Quote Matrix").copy();
			favoritesLayout.setName(getFavoritesTitle());
			setColumnWidth(favoritesLayout.getColumns(), 99, 48);
			setColumnWidth(favoritesLayout.getColumns(), 7, 48);
			setColumnWidth(favoritesLayout.getColumns(), 8, 48);
		}
		// Runs in both modes, after the copy when one was made.
		setColumnWidth(favoritesLayout.getColumns(), 16, 48);
		serieslist.add(favoritesLayout);
	}
	    
	protected void addMarketLayout() 
	{
	    ArLayout series = getClient().getSession().getLayoutHost().getArLayout();
		Layout ndxLayout = series.findLayout(getMarketTitle());
		// Same flow as addFavoritesLayout with wider columns; only column 20 is set in both modes.
		if (!MonitorInfo.DEBUG) {
			if (ndxLayout != null) {
				return;
			}
			ndxLayout = series.findLayout("Quote Matrix").copy();
			ndxLayout.setName(getMarketTitle());
			setColumnWidth(ndxLayout.getColumns(), 99, 68);
			setColumnWidth(ndxLayout.getColumns(), 7, 67);
			setColumnWidth(ndxLayout.getColumns(), 8, 57);
			setColumnWidth(ndxLayout.getColumns(), 16, 57);
			setColumnWidth(ndxLayout.getColumns(), 21, 60);
		}
		setColumnWidth(ndxLayout.getColumns(), 20, 60);
		series.add(ndxLayout);
	}

}
