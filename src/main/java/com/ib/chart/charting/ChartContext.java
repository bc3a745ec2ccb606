/*
 * Gathers one chart's state around the pane it is built on. The pane is fixed, while the model,
 * host, view, time axis, series and chart host arrive later through setters and stay null until
 * then. Most calls that change what is shown end in refresh, which marks a redraw and lays the
 * pane out again. The inner ZoomController, Scaler and Viewport work on the enclosing chart's time
 * axis, panes and refresh, so they change nothing before setTimeAxis. Several getters, static and
 * instance, return the same pane, model or view under different names.
 */
package com.ib.chart.charting;

import com.ib.chart.ChartWindowHost;
import com.ib.chart.action.ChartActions;
import com.ib.chart.charting.gui.ChartMarkers;
import com.ib.chart.gui.ChartPane;

import belvalio.chart.TwsChartSettings;

import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import com.ib.chart.charting.axis.IntradayConfig;
import com.ib.chart.charting.axis.SessionTimeline;
import com.ib.chart.charting.axis.TradingDayAxis;
import com.ib.chart.charting.plot.PlotArea;

import java.text.DateFormat;

import org.jfree.data.Range;

import com.ib.chart.charting.plot.CandlePlot;

import java.awt.geom.Rectangle2D;

/**
 * One chart on screen. So far it holds the switches the chart code tests (flag: stop loops early;
 * debugMode: the debugging paths); the chart's parts its callers reach through it (view, model,
 * panes, settings) join it as they are written.
 */
public class ChartContext {

    /**
     * Static, so one value holds for every chart at once rather than per instance.
     */
    public static boolean flag;

    public static boolean debugMode;

    private final ChartPane pane;
    private final ChartMarkers markers;
    /**
     * Null until setChartModel; the readiness, intraday, daily and trading checks all answer false
     * while it is null.
     */
    private ChartModel chartModel;
    private ChartWindowHost host;
    /**
     * Read from the host only in setHost, so a later change to the host's actions is seen only
     * after setHost runs again.
     */
    private ChartActions actions;
    private boolean hidden;
    private boolean inactive;
    private boolean destroyed;
    /**
     * Set by refresh and clearHover; only setRedrawNeeded clears it.
     */
    private boolean redrawNeeded;
    private boolean interactionMode;
    /**
     * Null until showHighLow names an item, and null again after showHighLow(null).
     */
    private HighLowDataItem shownHighLow;
    private ChartView view;
    private PlotArea plotArea = new PlotArea(null);
    private final SessionTimeline sessionTimeline = new SessionTimeline();
    private final IntradayConfig primaryIntradayConfig = new IntradayConfig(false, true);
    private final IntradayConfig secondaryIntradayConfig = new IntradayConfig(true, true);
    /**
     * Picks which of the two intraday checks is true for a non-daily model.
     */
    private boolean secondaryIntraday;
    private final DisplaySettings displaySettings = new DisplaySettings();
    private final ViewSettings viewSettings = new ViewSettings();
    private final ChartStyle chartStyle = new ChartStyle();
    private ChartTheme theme = new ChartTheme();
    private HighLowDataSeries highLowSeries;
    private final BarSeries barSeries = new BarSeries();
    /**
     * Starts with the default locale's date-and-time format until setFormatting replaces it.
     */
    private ChartFormatting formatting = new ChartFormatting(DateFormat.getDateTimeInstance());
    private TradingDayAxis timeAxis;
    private final PlotLayout plotLayout = new PlotLayout();
    private final Calculation calculation = new Calculation();
    private long hoverX = Long.MAX_VALUE;
    private final Selection selection = new Selection();
    private boolean expanded = true;
    /**
     * Both maps are keyed by the series object's equals and hashCode. A series with no entry has
     * no pattern (null) and width 1.
     */
    private final java.util.Map<Object, belvalio.chart.LinePattern> linePatterns = new java.util.HashMap<Object, belvalio.chart.LinePattern>();
    private final java.util.Map<Object, Integer> lineWidths = new java.util.HashMap<Object, Integer>();
    private final HotspotRegistry hotspotRegistry = new HotspotRegistry();
    private final ZoomController zoomController = new ZoomController();

    /** The screen areas of the items each plot of the chart drew (for finding them under the mouse). */
    public static final class HotspotRegistry {
        private final java.util.Map<String, java.util.List<java.awt.Shape>> hotspots = new java.util.HashMap<String, java.util.List<java.awt.Shape>>();

        /**
         * Creates and stores an empty list the first time a plot id is asked for. Callers add
         * shapes straight into the returned list, and later calls see them.
         */
        public java.util.List<java.awt.Shape> hotspotsFor(String plotId) {
            java.util.List<java.awt.Shape> list = hotspots.get(plotId);
            if (list == null) {
                hotspots.put(plotId, list = new java.util.ArrayList<java.awt.Shape>());
            }
            return list;
        }

        /**
         * Drops every plot's list. Lists already handed out stay with their holders but are no
         * longer reached through the registry.
         */
        public void clear() {
            hotspots.clear();
        }
    }

    /** What the chart's panels show: the order buttons panel. */
    public static final class PanelSettings {
        private boolean buttonPanelVisible;

        public boolean isButtonPanelVisible() {
            return buttonPanelVisible;
        }

        public void setButtonPanelVisible(boolean visible) {
            buttonPanelVisible = visible;
        }
    }

    /** Told when a panel of the chart is shown or hidden. */
    public interface PanelListener {
        void onShowButtonPanel();
    }

    /** The user's choices for the chart's buttons. */
    public static final class UserSettings {
        private boolean buttonTooltips = true;

        public boolean showButtonTooltips() {
            return buttonTooltips;
        }

        public void setShowButtonTooltips(boolean show) {
            buttonTooltips = show;
        }
    }

    private final PanelSettings panelSettings = new PanelSettings();
    private final UserSettings userSettings = new UserSettings();
    /**
     * Defaults to redrawing this chart. setChartListener may replace it, and a null listener is
     * stored as given.
     */
    private PanelListener panelListener = () -> refresh();
    private pelbetec.selection.SelectionCallback selectionCallback;

    public PanelSettings getPanelSettings() {
        return panelSettings;
    }

    public UserSettings getUserSettings() {
        return userSettings;
    }

    /** By default the chart is laid out again when a panel is shown or hidden. */
    public PanelListener getChartListener() {
        return panelListener;
    }

    public void setChartListener(PanelListener listener) {
        panelListener = listener;
    }

    /** Where the chart's order buttons take their selection from. */
    public pelbetec.selection.SelectionCallback getSelectionCallback() {
        return selectionCallback;
    }

    public void setSelectionCallback(pelbetec.selection.SelectionCallback callback) {
        selectionCallback = callback;
    }

    /** Whether the chart draws into its buffer now (its items are collected apart meanwhile). */
    public static final class RenderState {
        private boolean buffering;

        public boolean isBuffering() {
            return buffering;
        }

        public void setBuffering(boolean buffering) {
            this.buffering = buffering;
        }
    }

    /**
     * One per chart; setBuffering on it is what switches isRenderingEnabled.
     */
    private final RenderState renderState = new RenderState();

    public RenderState getRenderState() {
        return renderState;
    }

    /** Zooms the chart's time axis. */
    public final class ZoomController {
        /** Shows the period up to the end of the visible range (from its start when keepEnd is off). */
        public void zoomTo(solleza.settings.TimePeriod period, boolean keepEnd) {
            // Without an axis or a period nothing changes and no redraw happens.
            if (timeAxis == null || period == null) {
                return;
            }
            // Example: a visible range of 1000 to 5000 and a 2000 ms period give 3000 to 5000 with
            // keepEnd, else 1000 to 3000. The new range takes the period's length whatever the old
            // length was.
            Range range = timeAxis.getRange();
            double length = period.getMillis();
            if (keepEnd) {
                timeAxis.zoomTo(range.getUpperBound() - length, range.getUpperBound());
            } else {
                timeAxis.zoomTo(range.getLowerBound(), range.getLowerBound() + length);
            }
            refresh();
        }
    }

    /** What the chart has selected, as the order and hotkey actions read it. */
    public static final class Selection {
        private pelbetec.selection.SelectionContext context;

        public pelbetec.selection.SelectionContext getContext() {
            return context;
        }

        public void setContext(pelbetec.selection.SelectionContext context) {
            this.context = context;
        }
    }

    /** A calculation the chart runs over its bars (as a drawing tool measures): while it is active the mouse works by pane. */
    public static final class Calculation {
        private boolean active;

        public boolean isActive() {
            return active;
        }

        public void setActive(boolean active) {
            this.active = active;
        }
    }

    /**
     * The pane must not be null, because its settings are read here for the markers. The markers
     * get refresh so their edits redraw the chart.
     */
    public ChartContext(ChartPane pane) {
        this.pane = pane;
        this.markers = new ChartMarkers(pane.getChartSettings(), this::refresh);
    }

    /**
     * Static forms of the instance getters, for callers that hold only the context.
     */
    public static ChartPane getPane(ChartContext context) {
        return context.pane;
    }

    public static ChartModel getModel(ChartContext context) {
        return context.chartModel;
    }

    /** A chart is ready for its window's actions once it has a model that is ready. */
    public static boolean isChartReady(ChartWindowHost host) {
        // Goes through the host's chart panel and that pane's own context, not this one. A null
        // host, a missing panel or no model all give false.
        ChartPane pane = host == null ? null : host.getChartPanel();
        ChartModel model = pane == null ? null : pane.getContext().getChartModel();
        return model != null && model.isReady();
    }

    public ChartPane getMainPane() {
        return pane;
    }

    public ChartPane getChartPane() {
        return pane;
    }

    public TwsChartSettings getChartSettings() {
        return pane.getChartSettings();
    }

    public String getTitle() {
        return getChartSettings().getTitle();
    }

    public ChartModel getChartModel() {
        return chartModel;
    }

    /**
     * Only stores the model: nothing is redrawn and the old model is not destroyed here.
     */
    public void setChartModel(ChartModel chartModel) {
        this.chartModel = chartModel;
    }

    public ChartWindowHost getHost() {
        return host;
    }

    public ChartWindowHost getChartFrame() {
        return host;
    }

    /**
     * Caches the host's actions at once. A null host clears both, which makes canBuy and canSell
     * false.
     */
    public void setHost(ChartWindowHost host) {
        this.host = host;
        this.actions = host == null ? null : host.getActions();
    }

    public ChartActions getActions() {
        return actions;
    }

    public boolean hasActions() {
        return actions != null;
    }

    public ChartMarkers getMarkerEditor() {
        return markers;
    }

    /**
     * Both must hold: the user has not hidden the chart, and its pane reports itself showing.
     */
    public boolean isVisible() {
        return !hidden && pane.isShowing();
    }

    public boolean isHidden() {
        return hidden;
    }

    public void toggleHidden() {
        hidden = !hidden;
        // Hiding makes isVisible false whatever the pane reports; the redraw follows either way.
        refresh();
    }

    public boolean isInactive() {
        return inactive;
    }

    public void setInactive(boolean inactive) {
        this.inactive = inactive;
    }

    public boolean isDestroyed() {
        return destroyed;
    }

    /**
     * Marks the chart destroyed before handing the model its destroy. The model reference stays,
     * and nothing here sets destroyed back.
     */
    public void destroy() {
        destroyed = true;
        if (chartModel != null) {
            chartModel.destroy();
        }
    }

    public void setRedrawNeeded(boolean redrawNeeded) {
        this.redrawNeeded = redrawNeeded;
    }

    public boolean isRedrawRequested() {
        return redrawNeeded;
    }

    public void setInteractionMode(boolean interactionMode) {
        this.interactionMode = interactionMode;
    }

    public boolean isInteractionMode() {
        return interactionMode;
    }

    /** Draws the chart again. */
    public void refresh() {
        // The flag is set before the pane is laid out again, so anything that runs during relayout
        // already sees a redraw pending.
        redrawNeeded = true;
        pane.relayout();
    }

    /** An item of the bars changed (its color, flag or values): the chart is drawn again. */
    public void refreshItem(HighLowDataItem item) {
        // Only an HmdsChartData source is told to redraw its data first; any other source just
        // gets the general refresh.
        if (pane.getDataSource() instanceof com.ib.chart.data.HmdsChartData) {
            ((com.ib.chart.data.HmdsChartData) pane.getDataSource()).redraw();
        }
        refresh();
    }

    /** Marks the item whose high and low the chart shows. */
    public void showHighLow(HighLowDataItem item) {
        shownHighLow = item;
        refresh();
    }

    public HighLowDataItem getShownHighLow() {
        return shownHighLow;
    }

    public static ChartView getView(ChartContext context) {
        return context.view;
    }

    public ChartView getView() {
        return view;
    }

    public ChartView getChartView() {
        return view;
    }

    public void setView(ChartView view) {
        this.view = view;
    }

    public PlotArea getPlotArea() {
        return plotArea;
    }

    public void setPlotArea(PlotArea plotArea) {
        this.plotArea = plotArea;
    }

    public SessionTimeline getSessionTimeline() {
        return sessionTimeline;
    }

    public IntradayConfig getPrimaryIntradayConfig() {
        return primaryIntradayConfig;
    }

    public IntradayConfig getSecondaryIntradayConfig() {
        return secondaryIntradayConfig;
    }

    /** Intraday charts of the primary bar size. */
    public boolean isIntradayChart() {
        // With a model set, exactly one of isIntradayChart, isSecondaryIntradayChart and
        // isDailyChart is true. For example, a non-daily model with secondaryIntraday false counts
        // as primary intraday. Without a model all three are false.
        return chartModel != null && !chartModel.isDaily() && !secondaryIntraday;
    }

    /** Intraday charts of the secondary bar size. */
    public boolean isSecondaryIntradayChart() {
        return chartModel != null && !chartModel.isDaily() && secondaryIntraday;
    }

    public void setSecondaryIntraday(boolean secondaryIntraday) {
        this.secondaryIntraday = secondaryIntraday;
    }

    public boolean isDailyChart() {
        return chartModel != null && chartModel.isDaily();
    }

    public DisplaySettings getDisplaySettings() {
        return displaySettings;
    }

    public ViewSettings getViewSettings() {
        return viewSettings;
    }

    public ChartStyle getChartStyle() {
        return chartStyle;
    }

    public ChartTheme getTheme() {
        return theme;
    }

    public void setTheme(ChartTheme theme) {
        this.theme = theme;
    }

    public HighLowDataSeries getHighLowSeries() {
        return highLowSeries;
    }

    public void setHighLowSeries(HighLowDataSeries highLowSeries) {
        this.highLowSeries = highLowSeries;
    }

    public BarSeries getBarSeries() {
        return barSeries;
    }

    public ChartFormatting getFormatting() {
        return formatting;
    }

    public void setFormatting(ChartFormatting formatting) {
        this.formatting = formatting;
    }

    public TradingDayAxis getTimeAxis() {
        return timeAxis;
    }

    public void setTimeAxis(TradingDayAxis timeAxis) {
        this.timeAxis = timeAxis;
    }

    public Selection getSelection() {
        return selection;
    }

    /** Whether orders can be sent from the chart: it is active and charts a contract. */
    public boolean isTradable() {
        // Tests in this order: active, model present, a non-empty contracts array, and a first
        // contract that Contract2.isEmpty does not reject. Only the first contract is looked at.
        if (inactive || chartModel == null) {
            return false;
        }
        jclient.Contract2[] contracts = chartModel.getContracts();
        return contracts != null && contracts.length > 0 && !jclient.Contract2.isEmpty(contracts[0]);
    }

    /**
     * Buying and selling also need the actions taken from the host; adding an alert does not.
     */
    public boolean canBuy() {
        return isTradable() && actions != null;
    }

    public boolean canSell() {
        return isTradable() && actions != null;
    }

    public boolean canAddAlert() {
        return isTradable();
    }

    /** Whether the chart's legend shows all its items. */
    public boolean isExpanded() {
        return expanded;
    }

    public void toggleExpanded() {
        expanded = !expanded;
        refresh();
    }

    /** Shows the series of the key on the plot, or hides it when it is shown; the task runs after. */
    public void toggleVisibility(CandlePlot plot, solleza.data.DataSourceKey key, Runnable done) {
        // Matches graphs by the key's name, so every graph of that name flips, each from its own
        // visibility. A null key throws here.
        String id = key.getName();
        TwsChartSettings settings = getChartSettings();
        for (belvalio.chart.TwsGraphSettings graph : settings.getGraphs().values()) {
            if (id.equals(graph.getName())) {
                graph.setVisible(!graph.isVisible());
            }
        }
        refresh();
        // The task runs after the redraw request, and a null task is skipped.
        if (done != null) {
            done.run();
        }
    }

    /** The pane the chart is drawn on. */
    public ChartPane getCanvas() {
        return pane;
    }

    /** The component the chart is drawn on. */
    public ChartView.Surface getChartPanel() {
        // Falls back to a Surface lambda that returns this chart's pane when there is no view or
        // its plot is null.
        return view != null && view.getPlot() != null ? view.getPlot() : () -> pane;
    }

    public ZoomController getZoomController() {
        return zoomController;
    }

    public HotspotRegistry getHotspotRegistry() {
        return hotspotRegistry;
    }

    /** Gives the bar a color of its own. */
    public void setBarColor(HighLowDataItem item, cybezo.settings.ChartDisplayColor color) {
        // A new AdjustableChartColor is made on each call, assigned from the given colour and set
        // on the item's replacement data. The redraw then goes through refreshItem.
        cybezo.settings.AdjustableChartColor own = new cybezo.settings.AdjustableChartColor();
        own.assign(color);
        item.getReplacementData().setBarColor(own);
        refreshItem(item);
    }

    /** Draws the series with the pattern. */
    public void setLinePattern(Object series, belvalio.chart.LinePattern pattern) {
        linePatterns.put(series, pattern);
        refresh();
    }

    public belvalio.chart.LinePattern getLinePattern(Object series) {
        return linePatterns.get(series);
    }

    /** Draws the series with lines of the width. */
    public void setLineWidth(Object series, int width) {
        // Autoboxed into the map; a later call for the same series replaces the width.
        lineWidths.put(series, width);
        refresh();
    }

    public int getLineWidth(Object series) {
        // A series with no width set draws at 1. For example, setLineWidth(s, 3) makes
        // getLineWidth(s) 3 while every other series stays at 1.
        Integer width = lineWidths.get(series);
        return width == null ? 1 : width;
    }

    /** The model of the chart's time set-up (its period and steps). */
    public ChartModel getTimeModel() {
        return chartModel;
    }

    /**
     * The chart is the width in pixels now: the plot area keeps it and the model picks its steps
     * again for the bars that fit.
     */
    public void updateFrequency(int width) {
        // The width is stored before the model reapplies its settings, so the reapply runs with
        // the plot area already at the new width. Without a model, only the width is stored and
        // the redraw happens.
        plotArea.setWidth(width);
        if (chartModel != null) {
            chartModel.reapplySettings();
        }
        refresh();
    }

    /** The pane the chart is shown in. */
    public ChartPane getOwner() {
        return pane;
    }

    public PlotLayout getPlotLayout() {
        return plotLayout;
    }

    public Calculation getCalculation() {
        return calculation;
    }

    /** The time of the bar under the mouse; Long.MAX_VALUE when the mouse is off the bars. */
    public long getHoverX() {
        return hoverX;
    }

    public void setHoverX(long hoverX) {
        this.hoverX = hoverX;
    }

    public void clearHover() {
        // Marks a redraw but, unlike refresh, does not lay the pane out again.
        hoverX = Long.MAX_VALUE;
        setRedrawNeeded(true);
    }

    /** The time at the screen x of the plot's data area. */
    public long getTimeAt(int x, Rectangle2D dataArea, CandlePlot plot) {
        // Also answers Long.MAX_VALUE, the off-the-bars value, when the plot or the data area is
        // missing.
        if (plot == null || dataArea == null) {
            return Long.MAX_VALUE;
        }
        // JFreeChart's java2DToValue maps the screen x through the domain axis and its edge to a
        // data value; the cast drops the fraction.
        return (long) plot.getDomainAxis().java2DToValue(x, dataArea, plot.getDomainAxisEdge());
    }

    /** The time range the chart shows now; null before its axis exists. */
    public Range getVisibleRange() {
        return timeAxis == null ? null : timeAxis.getRange();
    }


    /** The pane the chart is drawn in; its window owns the chart's popups. */
    public ChartPane getPanel() {
        return pane;
    }

    /**
     * The dividend tooltip's chart action: switches the chart's dividend display and redraws.
     */
    // guess: the action toggles the dividends shown on the chart
    public void handleDividendAction() {
        // Reads and writes the same setting, so two calls leave it where it started.
        getChartSettings().setShowDividend(!getChartSettings().isShowDividend());
        refresh();
    }

    /** The chart's primary graph: the contract the chart's bars are of. */
    public belvalio.chart.TwsGraphSettings getDataSource() {
        return getChartSettings().getPrimaryGraph();
    }

    /** The graph whose contract the chart's annotations describe: the primary graph. */
    public belvalio.chart.TwsGraphSettings getContractSource() {
        return getDataSource();
    }

    /** Gives the bar the values the user entered (kept as its replacement data) and redraws. */
    public void replaceBar(HighLowDataItem item, belvalio.chart.BarReplacementData data) {
        // The data is marked replaced before it is applied to the item, and refreshItem then
        // redraws.
        data.setReplaced(true);
        item.applyReplacementData(data);
        refreshItem(item);
    }

    /** The chart's data as its renderers read it. */
    public com.ib.chart.data.ChartData getChartData() {
        return pane.getDataSource();
    }

    public TwsChartSettings getSettings() {
        return getChartSettings();
    }

    /** The panes of the chart, as the legends find them by key. */
    public PlotLayout getPlotManager() {
        return plotLayout;
    }

    /** Whether the user zoomed the time axis (it no longer follows the data). */
    public boolean isZoomed() {
        // With no axis yet, the chart counts as not zoomed.
        return timeAxis != null && !timeAxis.isAutoRange();
    }

    /** Whether the chart is drawn by its renderers now, not from its buffer. */
    // guess: rendering is off while the chart draws into its buffer
    public boolean isRenderingEnabled() {
        return !renderState.isBuffering();
    }

    /** The paint of the chart's series of that index. */
    public java.awt.Paint getPaint(int series) {
        // Looks the paint up in the theme by name: series index 2 asks for "series2".
        return theme.getPaint("series" + series);
    }

    /** The paint as the chart's buffer draws it: colours opaque. */
    // guess: the buffer is drawn without transparency
    public static java.awt.Paint toRenderPaint(java.awt.Paint paint) {
        // Only translucent Color values change: (255, 0, 0, 128) comes back as (255, 0, 0) at full
        // alpha. Opaque colours and other kinds of Paint are returned unchanged.
        if (paint instanceof java.awt.Color && ((java.awt.Color) paint).getAlpha() < 255) {
            java.awt.Color color = (java.awt.Color) paint;
            return new java.awt.Color(color.getRed(), color.getGreen(), color.getBlue());
        }
        return paint;
    }

    /** The colour settings of the chart windows. */
    public cybezo.settings.ChartColorMgr getColorMgr() {
        // Read from the application-wide settings on each call, not from this chart's own
        // settings.
        return jclient.ClientApp.getSettings().getChartSettings().getWindowConfig().getColorMgr();
    }

    /** The colours of the chart window's settings. */
    public ChartColorScheme getColorScheme() {
        // Builds a new scheme on each call, over whatever the colour manager holds then.
        return new ChartColorScheme(getColorMgr());
    }

    /** The width of one bar in pixels: the plot's width shared by the bars, at least 1. */
    public int getBarWidth() {
        int bars = highLowSeries == null ? 0 : highLowSeries.getItemCount();
        // Integer division floored at 1. A plot 800 wide with 300 bars gives 2; with 1000 bars it
        // gives 0, raised to 1. No series or no bars also gives 1.
        return bars <= 0 ? 1 : Math.max(1, plotArea.getWidth() / bars);
    }

    /** The chart's bars and series as its annotations look them up. */
    public ChartDataModel getDataModel() {
        // Builds a new model per call. The lambda reads the chart data's series collection each
        // time an entry is looked up, not when the model is made.
        return new ChartDataModel(highLowSeries, index -> getChartData().getSeriesCollection().getEntry(index));
    }

    /** The value scales of the chart's panes. */
    public final class Scaler {
        /** Every pane's value axis follows its data again. */
        public void reset() {
            // Panes without a value axis are skipped, and one redraw follows all of them.
            for (CandlePlot plot : plotLayout.getPanes()) {
                if (plot.getRangeAxis() != null) {
                    plot.getRangeAxis().setAutoRange(true);
                }
            }
            refresh();
        }
    }

    /** The time range the chart shows, as zoom and scrolling move it. */
    public final class Viewport {
        /** Shows all the data again. */
        public void resetZoom() {
            // Does not redraw; resetZoom on the chart adds the refresh.
            if (timeAxis != null) {
                timeAxis.setAutoRange(true);
            }
        }

        /** Goes back to the latest data. */
        public void resetScroll() {
            scrollToEnd();
        }

        /** Keeps the shown length and starts it at the first data. */
        public void scrollToStart() {
            if (timeAxis != null) {
                // Example: a range of 3000 to 5000 with data starting at 1000 gives 1000 to 3000,
                // keeping the same 2000 length.
                double length = timeAxis.getRange().getLength();
                timeAxis.setRange(timeAxis.getStartTime(), timeAxis.getStartTime() + length);
            }
        }

        /** Keeps the shown length and ends it at the last data. */
        public void scrollToEnd() {
            if (timeAxis != null) {
                // Example: a 2000 length with data ending at 9000 gives 7000 to 9000.
                double length = timeAxis.getRange().getLength();
                timeAxis.setRange(timeAxis.getEndTime() - length, timeAxis.getEndTime());
            }
        }
    }

    private final Scaler scaler = new Scaler();
    private final Viewport viewport = new Viewport();

    /** Whether the chart has its model and the model is ready. */
    public boolean isReady() {
        // The same test as isChartReady, but on this chart's own model rather than through a host.
        return chartModel != null && chartModel.isReady();
    }

    public Scaler getScaler() {
        return scaler;
    }

    public Viewport getViewport() {
        return viewport;
    }

    /** Shows all the data again and redraws. */
    public void resetZoom() {
        viewport.resetZoom();
        refresh();
    }

    /** New data arrived: an unzoomed chart takes in all of it, a zoomed one keeps its range. */
    public void updateZoom() {
        // Either way the chart is redrawn, even when the range stays.
        if (!isZoomed()) {
            viewport.resetZoom();
        }
        refresh();
    }

    /**
     * Null until setChartHost.
     */
    private solleza.ChartHost chartHost;

    /** The services the chart's renderers and tooltips take from its window (requests, settings, the data context). */
    public solleza.ChartHost getChartHost() {
        return chartHost;
    }

    public void setChartHost(solleza.ChartHost chartHost) {
        this.chartHost = chartHost;
    }
}
