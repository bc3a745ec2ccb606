/*
 * Loads one chart pane's bars from the historical data service and draws them with JFreeChart.
 * refresh makes a new main series and runs a history query from the start of the period to now.
 * The answers arrive in onResultSet or onError on the query's thread, add bars to the current
 * series and schedule show on the Swing event thread. show rebuilds an OHLC dataset from the whole
 * series each time. On its first call it creates the chart panel, tooltip line, popup menu and
 * hotkeys; later calls only swap the dataset, then redraw the indicator lines and legend. Fields
 * shared by the callbacks and the event thread are volatile, and liveId drops answers of earlier
 * queries.
 */
package com.ib.chart.data;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

import javax.swing.SwingUtilities;

import org.jfree.chart.JFreeChart;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.NumberAxis;
import org.jfree.chart.renderer.xy.CandlestickRenderer;
import org.jfree.chart.renderer.xy.XYLineAndShapeRenderer;
import org.jfree.data.xy.DefaultOHLCDataset;
import org.jfree.data.xy.OHLCDataItem;
import org.jfree.data.xy.XYSeries;
import org.jfree.data.xy.XYSeriesCollection;

import com.ib.chart.charting.PaneChartModel;
import com.ib.chart.charting.PrimaryColorSelector;
import com.ib.chart.charting.axis.AxisModel;
import com.ib.chart.charting.gui.ChartViewer;
import com.ib.chart.charting.gui.ChartPopupMenu;
import com.ib.chart.charting.gui.HmdsChartPanel;
import com.ib.chart.charting.gui.ReplaceBarDataDialog;
import com.ib.chart.charting.legend.ChartLegend;
import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.rendering.HighLowPaintProvider;
import com.ib.chart.charting.rendering.PaintScheme;
import com.ib.chart.gui.ChartPane;
import com.ib.chart.settings.gui.BarColorDialog;
import com.ib.support.indicator.IBIndicator;
import com.ib.support.indicator.OutputSeries;

import cybezo.data.series.SeriesCollection;
import cybezo.hotkey.HotkeyProvider;
import cybezo.settings.ChartColorMgr;
import cybezo.settings.ChartWindowConfig;

import jclient.ClientApp;
import jclient.Contract2;

import belvalio.chart.TwsChartSettings;
import belvalio.chart.TwsGraphSettings;

import pelbetec.selection.SelectionProvider;

import solleza.IHmdsDataClient;
import solleza.QueryDispatcher;
import solleza.QueryExecutor;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;
import solleza.data.SeriesDataSourceKey;
import solleza.data.TimeScale;
import solleza.indicator.IndicatorDescriptor;
import solleza.settings.TimePeriod;
import solleza.settings.TimeStep;
import solleza.settings.UnitStep;
import solleza.xml.Bar;
import solleza.xml.Event;
import solleza.xml.Query;
import solleza.xml.QueryError;
import solleza.xml.QueryFactory;
import solleza.xml.RequestInfo;
import solleza.xml.ResultSet;
import solleza.xml.ResultSetTickerId;

import trader.common.hotkey.HotkeyHandler;

/**
 * The historical data of one chart pane: asks the historical data farm for the bars of the
 * primary graph's contract over the chart's period in steps of its bar size, keeps them in the
 * main series, and shows them as candles on the pane's chart panel, with the lines of the chart's
 * indicators.
 */
public class HmdsChartData implements ChartData, IHmdsDataClient, AxisModel {
    /** The bar size of a graph that names none. */
    // guess: no settings give a chart's default bar size here; five minutes, as the period presets' short charts
    private static final TimeStep DEFAULT_STEP = new UnitStep(5, TimeScale.MINUTE);
    /**
     * 24 × 60 × 60 × 1000 milliseconds.
     */
    private static final long DAY_MILLIS = 86_400_000L;
    /**
     * Shared by every instance, so query ids run "chart:1", "chart:2" and so on, and are unique in
     * the process.
     */
    private static final AtomicInteger s_nextId = new AtomicInteger(1);

    private final ChartPane pane;
    private final ChartWindowConfig config;
    /**
     * Replaced on each refresh. Readers copy it to a local first, so one call works on one series
     * even if a refresh swaps it meanwhile.
     */
    private volatile HighLowDataSeries series;
    private volatile boolean loaded;
    private volatile String error;
    /**
     * The state always reports live.
     */
    private final State state = () -> true;
    /** The query whose bars the chart shows, live at the farm, and its executor; null when none runs. */
    private volatile Query live;
    private volatile QueryExecutor liveExecutor;
    /** The id of the live query, the one its answers carry. */
    private volatile String liveId;
    /** The conid of the contract the chart model last asked the head timestamp of. */
    private int headConid;
    /** The bars the plot's legend names. */
    private HighLowDataSeries legendBars;

    public HmdsChartData(ChartPane pane) {
        this.pane = pane;
        this.config = pane.getChartSettings().getWindowConfig();
        // An empty series for the primary graph, so getMainSeries, hasDataAt and the bar interval
        // work before the first refresh.
        this.series = new HighLowDataSeries("", "", pane.getChartSettings().getPrimaryGraph(), getStep().getMillis());
        // The pane's context gets a chart model that reads the settings, the window config and
        // this object.
        pane.getContext().setChartModel(new PaneChartModel(pane.getChartSettings(), config, this));
    }

    /** The bar size of the primary graph; the default when it names none or one as long as the chart's period. */
    // guess: a bar as long as the period shows no chart, so such a graph gets the default bars
    public TimeStep getStep() {
        TwsGraphSettings graph = getSettings().getPrimaryGraph();
        TimeStep step = graph == null ? null : graph.getTimeStep();
        // For a one-day period, a one-hour step is kept. A one-day step is not shorter than the
        // period, so it gets DEFAULT_STEP, five minutes; so do a missing graph or step and a step
        // of 0.
        return step != null && step.getMillis() > 0 && step.getMillis() < getPeriodMillis() ? step : DEFAULT_STEP;
    }

    /** The length of the chart's period; a day when it has no fixed length (automatic, max). */
    private long getPeriodMillis() {
        TimePeriod period = getSettings().getTimePeriodOrDefault();
        // Special periods and periods of no positive length fall through to DAY_MILLIS.
        long millis = period == null || TimePeriod.isSpecial(period) ? 0 : period.getMillis();
        return millis > 0 ? millis : DAY_MILLIS;
    }

    /** Asks for the bars of the primary graph's contract from the start of the chart's period to now. */
    @Override
    public void refresh() {
        TwsGraphSettings graph = getSettings().getPrimaryGraph();
        Contract2 contract = graph == null ? null : graph.getContract();
        // Without a contract nothing is asked for; the old series, query and flags stay as they
        // are.
        if (contract == null) {
            return;
        }
        if (contract.getConid() != headConid) {
            // the chart opens on the contract or gets another one: the model asks again when its data starts
            headConid = contract.getConid();
            pane.getContext().getChartModel().onModelChanged(com.ib.chart.charting.AbstractChartTimeModel.ModelChangeType.CONTRACT);
        }
        TimeStep step = getStep();
        // A new series for every refresh, so bars of an earlier query never mix into this one; the
        // context gets it before any answer can arrive.
        series = new HighLowDataSeries(contract.getSymbol(), graph.getTitle(), graph, step.getMillis());
        pane.getContext().setHighLowSeries(series);
        // Reset so isLoaded and getError describe only the new query.
        loaded = false;
        error = null;
        String queryId = "chart:" + s_nextId.getAndIncrement();
        // Set before the query runs, so even its first answer passes the id check in onResultSet.
        liveId = queryId;
        // The start is now minus the period, so a one-day period asks from 24 hours ago.
        Query query = QueryFactory.createHistoryQuery(contract, null, getSettings().getTimePeriodOrDefault(),
                System.currentTimeMillis() - getPeriodMillis(), queryId, step);
        query.setStep(step.getLabel());
        // Must run before live is replaced below: stopLive cancels whatever live still holds, here
        // the previous query, and removes its executor.
        stopLive();
        // the query runs up to now: the farm keeps sending the forming bar until it is cancelled
        live = query;
        // A new executor for each query, with this object as the client that gets the answers.
        liveExecutor = new QueryExecutor(QueryDispatcher.DEFAULT, this);
        liveExecutor.execute(new Query[] { query });
    }

    /** Cancels the live query at the farm; its answers go nowhere any more. */
    private void stopLive() {
        Query query = live;
        if (query != null) {
            // Cleared before the cancel is sent, so a second call finds nothing to cancel.
            live = null;
            QueryDispatcher.DEFAULT.dispatchCancel(query.toCancelQuery());
            QueryDispatcher.DEFAULT.dispatchRemove(liveExecutor);
        }
    }

    // ---- the farm's answers

    @Override
    public void onResultSet(RequestInfo request, ResultSet resultSet) {
        // A null request is not filtered; answers carrying another query's id are ignored.
        if (request != null && !request.getQueryId().equals(liveId)) {
            return; // the answer of an earlier query: its bars belong to no series shown now
        }
        // Only checked once a load has ended. A pane that is no longer displayable then stops the
        // query, and this answer's bars are dropped.
        if (loaded && !pane.isDisplayable()) {
            stopLive(); // the chart's window is closed
            return;
        }
        HighLowDataSeries bars = series;
        // Copied into a list of its own, which the loop indexes.
        List<Event> events = new ArrayList<Event>(resultSet.getEvents());
        for (int i = 0; i < events.size(); i++) {
            if (events.get(i) instanceof Bar) {
                Bar bar = (Bar) events.get(i);
                // The bar's time is passed as both of the first two dates and its end time as the
                // third. The flag after the origin is true only for the answer's last event.
                bars.addBarWithVolume(bar.isReversal(), bar.getLow(), bar.getHigh(), bar.getOpen(), bar.getClose(), 1,
                        bar.getCount(), bar.getWap(), bar.getVolume(), new Date(bar.getTime()), new Date(bar.getTime()),
                        new Date(bar.getEndTime()), bar.isComplete(), HighLowDataItem.ORIGIN_HMDS, i == events.size() - 1, false);
            }
        }
        // Every answer, partial or final, is drawn, but loaded turns true only at the end of the
        // query.
        if (resultSet.isEndOfQuery()) {
            loaded = true;
        }
        // show touches Swing components, so it is queued on the event thread.
        SwingUtilities.invokeLater(this::show);
    }

    /**
     * Ticker ids are not used here.
     */
    @Override
    public void onTickerId(RequestInfo request, ResultSetTickerId tickerId) {
    }

    @Override
    public void onQueryError(RequestInfo request, QueryError error) {
        // A null request gives a null query id.
        onError(request == null ? null : request.getQueryId(), error, null);
    }

    @Override
    public void onUpdateError(RequestInfo request, QueryError error) {
        // Update errors are handled exactly like query errors.
        onQueryError(request, error);
    }

    /** The query failed: the pane shows the error text instead of bars. */
    @Override
    public void onError(String request, QueryError error, String text) {
        // An explicit text wins, then the error's own text, then "No data"; marking the load as
        // ended stops the pane waiting.
        this.error = text != null ? text : error != null ? error.getText() : "No data";
        loaded = true;
        SwingUtilities.invokeLater(this::show);
    }

    /** The error the last query ended with, or null. */
    public String getError() {
        return error;
    }

    /** Shows the bars as candles on the pane's chart panel (made with the first bars). */
    private void show() {
        HighLowDataSeries bars = series;
        // The dataset is rebuilt from the whole series on each call, so every answer redraws all
        // bars.
        OHLCDataItem[] items = new OHLCDataItem[bars.getItemCount()];
        for (int i = 0; i < items.length; i++) {
            HighLowDataItem item = bars.getItem(i);
            // Each candle is placed at its bar's start time.
            items[i] = new OHLCDataItem(new Date(item.getStartTime()), item.getOpen(), item.getHigh(), item.getLow(), item.getClose(), item.getVolume());
        }
        DefaultOHLCDataset dataset = new DefaultOHLCDataset(bars.getSymbol(), items);
        HmdsChartPanel panel = pane.getChartPanel();
        // The first call builds the chart and its panel; later calls keep the plot, renderer and
        // axes and only swap the dataset.
        if (panel == null) {
            CandlePlot plot = new CandlePlot();
            plot.setChart(pane.getContext());
            plot.setTitle(getSettings().getPrimaryGraph().getTitle()); // the legend's first line (a combo's description); none for a contract
            plot.setDomainAxis(new DateAxis());
            NumberAxis prices = new NumberAxis();
            // Without zero in the range, the price axis spans just the prices shown.
            prices.setAutoRangeIncludesZero(false);
            plot.setRangeAxis(prices);
            plot.setRenderer(barRenderer(pane.getContext().getColorMgr()));
            plot.setDatasetRenderingOrder(org.jfree.chart.plot.DatasetRenderingOrder.FORWARD); // the indicator lines (datasets 1 on) paint over the candles
            plot.setDomainCrosshairVisible(getSettings().isShowCrosshair());
            plot.setRangeCrosshairVisible(getSettings().isShowCrosshair());
            plot.setDataset(dataset);
            // JFreeChart's own legend is off (the last argument); showLegend puts a ChartLegend on
            // the plot instead.
            JFreeChart chart = new JFreeChart(null, JFreeChart.DEFAULT_TITLE_FONT, plot, false);
            // the tooltip of the item under the mouse shows in a line under the chart
            com.ib.chart.charting.tooltip.TooltipPanel tooltips = new com.ib.chart.charting.tooltip.TooltipPanel();
            pane.add(tooltips, java.awt.BorderLayout.SOUTH);
            // the right-click menu: the bar under the mouse gets values the user enters
            ChartPopupMenu popup = new ChartPopupMenu();
            javax.swing.JMenuItem replace = new javax.swing.JMenuItem(ji18n.Language.getString("Replace_Bar_Data"));
            // The action reads the menu's point when the item is clicked, and barAt turns it into
            // the nearest bar.
            replace.addActionListener(e -> replaceBarAt(popup.getPoint()));
            popup.add(replace);
            // and the bar under the mouse gets a colour of its own (the BarColorDialog)
            javax.swing.JMenuItem color = new javax.swing.JMenuItem(ji18n.Language.getString("Change_Bar_Color"));
            color.addActionListener(e -> colorBarAt(popup.getPoint()));
            popup.add(color);
            HmdsChartPanel view = new HmdsChartPanel(chart, tooltips, popup, config, pane.getMouseTools(), new PaneHotkeys(pane), pane.getContext());
            // The view is set on the context and given the selection callback before the pane
            // takes it as its chart panel.
            pane.getContext().setView(view);
            // the chart's order buttons act on what the chart panel selects: its contract
            pane.getContext().setSelectionCallback(new pelbetec.selection.SelectionCallback(view));
            pane.setChartPanel(view);
        } else {
            ((CandlePlot) panel.getChart().getPlot()).setDataset(dataset);
        }
        // Both branches leave the pane with a chart panel, so the casts here read the current
        // plot.
        showIndicators((CandlePlot) pane.getChartPanel().getChart().getPlot(), bars);
        showLegend((CandlePlot) pane.getChartPanel().getChart().getPlot(), bars);
        // The error is shown as the chart's title; on success the title is cleared, so an earlier
        // error goes away.
        if (error != null) {
            panel = pane.getChartPanel();
            panel.getChart().setTitle(error);
        } else {
            pane.getChartPanel().getChart().setTitle((String) null);
        }
        pane.refresh();
    }

    /**
     * Draws the lines of the chart's indicator graphs, each computed with its default settings over
     * the bars: a line drawn over the prices on the price axis, a separate one on an axis of its own.
     */
    private void showIndicators(CandlePlot plot, HighLowDataSeries bars) {
        // Dataset 0, the candles, and range axis 0, the prices, are kept. Everything from index 1
        // up is removed so indicators are drawn fresh each time.
        for (int i = plot.getDatasetCount() - 1; i > 0; i--) {
            plot.setDataset(i, null);
            plot.setRenderer(i, null);
        }
        for (int i = plot.getRangeAxisCount() - 1; i > 0; i--) {
            plot.setRangeAxis(i, null);
        }
        // Indicator datasets take indexes 1, 2 and so on in the order the graphs come; graphs that
        // are skipped use no index.
        int index = 1;
        for (TwsGraphSettings graph : getSettings().getGraphs().values()) {
            // Only graphs whose indicator is an IndicatorDescriptor wrapping an IBIndicator are
            // drawn.
            if (!graph.isIndicator() || !(graph.getIndicator() instanceof IndicatorDescriptor)
                    || !(((IndicatorDescriptor) graph.getIndicator()).getIndicator() instanceof IBIndicator)) {
                continue;
            }
            IBIndicator indicator = (IBIndicator) ((IndicatorDescriptor) graph.getIndicator()).getIndicator();
            XYSeriesCollection lines = new XYSeriesCollection();
            // Lines only, with no shapes at the points.
            XYLineAndShapeRenderer renderer = new XYLineAndShapeRenderer(true, false);
            for (OutputSeries output : IndicatorValues.compute(indicator, IndicatorValues.defaultSettings(indicator), bars)) {
                // each line keeps the colour the chart's indicator colours give it (ChartColorMgr.getIndicatorColor)
                renderer.setSeriesPaint(lines.getSeriesCount(), pane.getContext().getColorMgr().getIndicatorColors()
                        .getOrCreateColor((IndicatorDescriptor) graph.getIndicator(), lines.getSeriesCount(), !indicator.isSeparate()).getPrimaryColor());
                // Not sorted by x, and duplicate x values are allowed.
                XYSeries line = new XYSeries(indicator.getShortName() + " " + output.getName(), false, true);
                for (int i = 0; i < output.size(); i++) {
                    // Values equal to Double.MAX_VALUE get no point.
                    if (output.getValue(i) != Double.MAX_VALUE) {
                        line.add(output.getTime(i), output.getValue(i));
                    }
                }
                lines.addSeries(line);
            }
            plot.setDataset(index, lines);
            plot.setRenderer(index, renderer);
            // guess: the pane has one plot; a separate indicator gets a value axis of its own on it, not a pane
            if (indicator.isSeparate()) {
                NumberAxis values = new NumberAxis(indicator.getShortName());
                values.setAutoRangeIncludesZero(false);
                plot.setRangeAxis(index, values);
                // A separate indicator's dataset uses the axis at its own index.
                plot.mapDatasetToRangeAxis(index, index);
            }
            index++;
        }
    }

    /** Candles in the paint the HighLowPaintProvider gives each bar: its own colour, else up, down or unchanged. */
    private CandlestickRenderer barRenderer(ChartColorMgr colors) {
        // Up, down and base colours come from the colour manager's high-low bar colours; the
        // scheme's other three paints are null.
        HighLowPaintProvider paints = new HighLowPaintProvider(new PaintScheme(colors.getHighLowBarUpColor().getPrimaryColor(),
                colors.getHighLowBarDownColor().getPrimaryColor(), colors.getHighLowBarBaseColor().getPrimaryColor(), null, null, null),
                PrimaryColorSelector.INSTANCE);
        CandlestickRenderer renderer = new CandlestickRenderer() {
            @Override
            public java.awt.Paint getItemPaint(int row, int column) {
                // The current series is read at paint time. A column past its end, where the
                // dataset and series differ in length, falls back to the renderer's default paint.
                HighLowDataSeries bars = series;
                if (column >= bars.getItemCount()) {
                    return super.getItemPaint(row, column);
                }
                HighLowDataItem bar = bars.getItem(column);
                // A bar counts as a gain only when it closes above its open; an equal close counts
                // as no gain.
                return paints.getPaintForItem(bar, bar.getClose() > bar.getOpen());
            }
        };
        // no fixed up and down paints: the body takes the item's paint too
        renderer.setUpPaint(null);
        renderer.setDownPaint(null);
        return renderer;
    }

    /** Opens the replace bar data dialog on the bar drawn at the x of the point (its candle is centred on its start time). */
    private void replaceBarAt(java.awt.Point point) {
        HighLowDataItem bar = barAt(point);
        if (bar != null) {
            // The dialog has no owner frame when the context has no host.
            new ReplaceBarDataDialog(pane.getContext().getHost() == null ? null : pane.getContext().getHost().getFrame(), pane.getContext(), bar);
        }
    }

    /** Opens the bar colour dialog on the bar drawn at the x of the point. */
    private void colorBarAt(java.awt.Point point) {
        HighLowDataItem bar = barAt(point);
        if (bar != null) {
            new BarColorDialog(pane.getContext().getHost() == null ? null : pane.getContext().getHost().getFrame(), pane.getContext(), pane.getContext().getColorMgr(), bar).setVisible(true);
        }
    }

    /** The bar drawn nearest the x of the point; null without bars. */
    private HighLowDataItem barAt(java.awt.Point point) {
        HmdsChartPanel panel = pane.getChartPanel();
        // No point, no panel or no data area yet means no bar.
        if (point == null || panel == null || panel.getScreenDataArea() == null) {
            return null;
        }
        // The context converts the x within the screen data area to a time on the plot's axis.
        long time = pane.getContext().getTimeAt(point.x, panel.getScreenDataArea(), (CandlePlot) panel.getChart().getPlot());
        HighLowDataSeries bars = series;
        HighLowDataItem bar = null;
        for (int i = 0; i < bars.getItemCount(); i++) {
            // Nearest start time wins, and ties keep the earlier bar because the test is strict.
            // With bars at 10:00 and 10:05, a time of 10:02 picks 10:00, 10:03 picks 10:05, and
            // 10:02:30 is a tie that keeps 10:00.
            if (bar == null || Math.abs(bars.getItem(i).getStartTime() - time) < Math.abs(bar.getStartTime() - time)) {
                bar = bars.getItem(i);
            }
        }
        return bar;
    }

    /** Draws the bars again from the series, as their values are now (a bar was given other values). */
    public void redraw() {
        // Queued on the event thread, like the redraws after answers.
        SwingUtilities.invokeLater(this::show);
    }

    /** Names the bars' graph in a legend over the plot, when the chart's window shows legends. */
    private void showLegend(CandlePlot plot, HighLowDataSeries bars) {
        if (!config.isShowLegend()) {
            // Switching legends off removes any legend already on the plot.
            plot.setLegend(null);
            return;
        }
        // The legend is rebuilt only when the series object changes, which happens once per
        // refresh.
        if (plot.getLegend() != null && legendBars == bars) {
            return; // a live bar of the same bars: the legend drawn stays (a new one is blank until the next paint)
        }
        legendBars = bars;
        ChartLegend legend = new ChartLegend(plot);
        // The legend's one item is keyed on the series' symbol and the series itself.
        legend.addItem(new SeriesDataSourceKey(bars.getSymbol(), bars));
        plot.setLegend(legend);
    }

    /** The chart's hotkeys and selection: orders and actions act on the chart's contract, in the chart's window. */
    private static final class PaneHotkeys implements HotkeyProvider {
        private final ChartPane pane;
        /**
         * The handler uses the default order origin, takes the chart's host frame (null without a
         * host), and gets the hotkey manager from the trading session.
         */
        private final HotkeyHandler handler = new HotkeyHandler(trader.order.OrderOrigin.DEFAULT) {
            @Override
            public javax.swing.JFrame getFrame() {
                return pane.getContext().getHost() == null ? null : pane.getContext().getHost().getFrame();
            }

            @Override
            public pelbetec.HotkeyMgr getHotkeyMgr() {
                return ClientApp.getInstance().getTradingSession().getHotkeyManager();
            }
        };

        PaneHotkeys(ChartPane pane) {
            this.pane = pane;
        }

        @Override
        public HotkeyHandler getHotkeyHandler() {
            return handler;
        }

        @Override
        public SelectionProvider getSelectionProvider() {
            // The selection is worked out each time it is asked for, so it follows a change of the
            // primary graph's contract.
            return () -> {
                TwsGraphSettings graph = pane.getChartSettings().getPrimaryGraph();
                Contract2 contract = graph == null ? null : graph.getContract();
                // An empty contract gives an empty selection, so the order actions have nothing to
                // act on.
                return Contract2.isEmpty(contract) ? new pelbetec.selection.SelectionState[0]
                        : new pelbetec.selection.SelectionState[] { new pelbetec.selection.SelectionState(contract, null, null) };
            };
        }
    }

    // ---- ChartData

    @Override
    public ClientApp getClient() {
        return ClientApp.getInstance();
    }

    @Override
    public TwsChartSettings getSettings() {
        return pane.getChartSettings();
    }

    @Override
    public ChartWindowConfig getOptions() {
        return config;
    }

    @Override
    public State getState() {
        return state;
    }

    @Override
    public HighLowDataSeries getMainSeries() {
        return series;
    }

    /** The chart's series beyond the main one; the bars are drawn from the main series. */
    @Override
    public SeriesCollection getSeriesCollection() {
        // Callers get null here.
        return null;
    }

    /** The time axis of the bars: intraday below a day's bar size. */
    @Override
    public AxisModel getTimeAxis() {
        return this;
    }

    @Override
    public java.awt.Font getBoldTickLabelFont() {
        // A bold version of JFreeChart's default tick label font.
        return NumberAxis.DEFAULT_TICK_LABEL_FONT.deriveFont(java.awt.Font.BOLD);
    }

    @Override
    public boolean isIntraday() {
        // Decided by the bar step: five-minute bars give intraday, one-day bars give daily only.
        return getStep().getMillis() < DAY_MILLIS;
    }

    @Override
    public boolean isDailyOnly() {
        return !isIntraday();
    }

    /** The axis shows the bars' own times, the time between sessions included. */
    @Override
    public boolean isCompressed() {
        return false;
    }

    @Override
    public boolean isLoaded() {
        return loaded;
    }

    @Override
    public boolean hasDataAt(long time) {
        // A negative result from valueAt means the series has no bar at that time.
        return series.valueAt(time) >= 0;
    }

    @Override
    public boolean isGrouped() {
        return false;
    }

    @Override
    public long getBarInterval() {
        // Both the interval and the duration are the series interval, fixed when the series was
        // made from the step.
        return series.getInterval();
    }

    @Override
    public long getBarDuration() {
        return series.getInterval();
    }

    @Override
    public boolean isCacheEnabled() {
        return false;
    }

    @Override
    public boolean isLabelRotated() {
        return false;
    }

    @Override
    public boolean usesWideMarkers() {
        return false;
    }

    @Override
    public boolean hasBidAsk() {
        return false;
    }

    @Override
    public boolean showsPriceTooltip() {
        // Price and series tooltips both follow the one tooltip switch of the window config.
        return config.isTooltipEnabled();
    }

    @Override
    public boolean showsSeriesTooltip() {
        return config.isTooltipEnabled();
    }

    @Override
    public ChartViewer getViewer() {
        // This data has no viewer.
        return null;
    }

    // ---- IHmdsDataClient

    @Override
    public DelayedState getDelayedState() {
        // Delayed data is not supported for these queries.
        return DelayedState.NOT_SUPPORTED;
    }

    @Override
    public String getName() {
        // The client's name is the chart's title from its settings.
        return getSettings().getTitle();
    }

    @Override
    public int getPriority() {
        return 0;
    }
}
