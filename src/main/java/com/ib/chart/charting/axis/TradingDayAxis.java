/*
 * Builds and paints the horizontal time axis of a trading chart as a JFreeChart DateAxis laid over
 * a session timeline that can skip non-trading time. The constructor creates date formatters from
 * one base format, four TickState objects for intraday, secondary intraday, daily and weekly
 * charts, and a ladder of tick units from five seconds to one year with session units in the
 * middle. On each paint, draw places the cursor marker, reserves an auto-hide strip at the right
 * edge, and then either shows only a current-bar label on daily charts or lets DateAxis lay out
 * ticks. For the intraday case it adds a second tick pass for the strip beyond the marker, during
 * which rightPanelActive changes how isHiddenValue filters session ticks. Tick-unit choice
 * compares measured label widths with the on-screen width of one unit, and for units under a day
 * appendTicks temporarily switches to the session unit so session boundaries come out as major
 * ticks and the finer ticks as minor ones.
 */
package com.ib.chart.charting.axis;

import com.ib.chart.charting.gui.PatternDateFormat;
import com.ib.chart.charting.plot.PlotRange;
import com.ib.chart.charting.plot.PlotArea;
import com.ib.chart.charting.plot.PlotStyles;
import com.ib.chart.charting.plot.LinePlot;
import com.ib.chart.charting.plot.CandlePlot;
import com.ib.chart.charting.geom.MarkerShapes;
import com.ib.chart.charting.geom.RectangleSplitter;
import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ChartModel;
import com.ib.chart.data.RangeUtils;

import feature.font.FontType;

import solleza.data.HighLowDataItem;
import solleza.data.SessionDataItem;
import solleza.settings.SettingsModel;
import solleza.DateFormatFactory;

import java.awt.Color;
import java.awt.Font;
import java.awt.FontMetrics;
import java.awt.Graphics2D;
import java.awt.Paint;
import java.awt.Shape;
import java.awt.geom.GeneralPath;
import java.awt.geom.Rectangle2D;
import java.awt.geom.RoundRectangle2D;
import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.logging.Level;

import jclient.ClientApp;
import jclient.SettingsListener;

import belvalio.chart.TwsChartSettings;

import jutils.ChartLogWriter;
import jutils.CollectionUtils;
import jutils.DataLogger;
import jutils.TickLabel;
import jutils.ArrayUtils;
import jutils.TradingCalendar;
import jutils.TradingTime;
import jutils.collection.ListUtils;

import org.jfree.chart.axis.AxisSpace;
import org.jfree.chart.axis.AxisState;
import org.jfree.chart.axis.DateAxis;
import org.jfree.chart.axis.DateTickMarkPosition;
import org.jfree.chart.axis.DateTickUnit;
import org.jfree.chart.axis.TickType;
import org.jfree.chart.axis.TickUnitSource;
import org.jfree.chart.axis.TickUnits;
import org.jfree.chart.axis.ValueTick;
import org.jfree.chart.plot.Plot;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.chart.plot.ValueAxisPlot;
import org.jfree.data.DomainInfo;
import org.jfree.data.Range;
import org.jfree.data.time.DateRange;
import org.jfree.text.TextUtilities;
import org.jfree.ui.RectangleEdge;
import org.jfree.ui.RectangleInsets;
import org.jfree.util.ShapeUtilities;

import trader.common.FontUtils;

import obtator.trader.common.Destroyable;

/**
 * An axis that represents a timeline composed of trading sessions.  The details that depend
 * on the chart duration are delegated to a set of tick states.
 */
public class TradingDayAxis extends DateAxis implements DomainInfo, Destroyable, AxisModel {
    private final DateFormat baseFormat;
    private final ChartContext chartContext;
    private final DateFormat yearFormat;
    private final DateFormat monthYearFormat;
    private final DateFormat monthDayFormat;
    private final DateFormat timeSecondsFormat;
    private final DateFormat timeFormat;
    /**
     * Duration-specific tick states built once in the constructor; applyStateForChart picks one of
     * them as currentState, and destroy disposes all four.
     */
    private final TickState intradayState;
    private final TickState secondaryState;
    private final TickState dailyState;
    private final TickState weeklyState;
    /**
     * Single-session unit created in the constructor; it must exist before registerTickUnits runs,
     * because that method adds it to the standard units, and appendTicks forces the axis onto it
     * while collecting session ticks.
     */
    private final SessionTickUnit sessionTickUnit;
    /**
     * Starts at TickState.DEFAULT so setRange can call into a state while the superclass
     * constructor is still running, before applyStateForChart assigns a real one.
     */
    private TickState currentState = TickState.DEFAULT;
    /**
     * Within this class it is stored by setAnchorTime and read only by getAnchorTime; zoomTo
     * derives it from the zoomed range.
     */
    private long anchorTime;
    /**
     * Bold variant of the tick label font, set by updateLabelFont on each layer pass and returned
     * by getBoldTickLabelFont; it stays null until the first pass, and
     * selectHorizontalAutoTickUnit then measures with the graphics font instead.
     */
    private Font derivedFont;
    private final SettingsListener settingsListener = new ChartSettingsListener(this);
    /**
     * Set on the first draw so the font listener is registered only once; destroy removes it.
     */
    private boolean drawn;
    /**
     * Full plot area of the draw in progress, cleared when draw ends; drawAxisLine and the tick
     * methods use it in place of the narrowed area they are given.
     */
    private Rectangle2D lastPlotArea;
    /**
     * True only while draw runs the second tick pass for the strip right of the cursor marker;
     * isHiddenValue reads it to stop hiding ticks before the current session.
     */
    private boolean rightPanelActive;

    /**
     * Return the anchor time for this axis.
     * 
     * @return the anchor time
     */
    public long getAnchorTime() {
        return anchorTime;
    }

    @Override
    public Font getBoldTickLabelFont() {
        return derivedFont;
    }

    @Override
    public boolean isIntraday() {
        return true;
    }

    @Override
    public boolean isDailyOnly() {
        return false;
    }

    @Override
    public boolean isCompressed() {
        // A chart counts as compressed only when a session timeline exists and it drops
        // non-trading days.
        return getSessionTimeline() != null && getSessionTimeline().skipsNonTradingDays();
    }

    private SessionTimeline getSessionTimeline() {
        return chartContext.getSessionTimeline();
    }

    private PlotArea getPlotArea() {
        return chartContext.getPlotArea();
    }

    private PlotRange getPlotViewport() {
        return getPlotArea().getPlotRange();
    }

    /**
     * Creates a new instance of the axis.
     * 
     * @param baseFormat the formatter the other formatters of this axis are based on
     * @param chartContext the context for the chart this axis appears on
     * @param anchorTime the initial anchor time
     */
    public TradingDayAxis(DateFormat baseFormat, ChartContext chartContext, long anchorTime) {
        // No axis label; the axis uses the base formatter's time zone, so every derived formatter
        // and every tick roll use the same zone.
        super(null, baseFormat.getTimeZone());
        this.baseFormat = baseFormat;
        this.chartContext = chartContext;

        // Create several formatters based on the basic formatter to support various formats
        // encountered on the axis.
        yearFormat = new PatternDateFormat("yyyy", this.baseFormat);
        monthYearFormat = new PatternDateFormat("MMM ''yy", this.baseFormat);
        monthDayFormat = new PatternDateFormat("MMM d", this.baseFormat);
        timeFormat = new PatternDateFormat("H:mm", this.baseFormat);
        timeSecondsFormat = new PatternDateFormat("H:mm:ss", this.baseFormat);

        // The primary and secondary intraday states share one class and differ only in the
        // intraday configuration taken from the context.
        intradayState = new IntradayState(this, this.chartContext.getChartView(), this.chartContext,
                this.chartContext.getPrimaryIntradayConfig());
        secondaryState = new IntradayState(this, this.chartContext.getChartView(), this.chartContext,
                this.chartContext.getSecondaryIntradayConfig());
        dailyState = new DailyState(this, this.chartContext.getChartView(), this.chartContext);
        weeklyState = new WeeklyState(this, this.chartContext.getChartView(), this.chartContext);
        AxisStyleBinder.bind(this, this.chartContext.getDisplaySettings(), this.chartContext.getTheme());

        // Set the timeline and various dates formatting options.
        setTimeline(getSessionTimeline());
        setTickMarkPosition(DateTickMarkPosition.START);
        setVerticalTickLabels(false);
        setTickLabelFont(FontType.CHART.font());
        setAnchorTime(anchorTime);

        // Set the custom tick unit and register standard units.
        sessionTickUnit = new SessionTickUnit(1, monthDayFormat, this.chartContext);
        registerTickUnits();

        applyStateForChart();
    }

    /**
     * Return whether the current tick labels should use the daily lineup font.
     * 
     * @return the daily lineup label flag
     */
    private boolean isDailyLineup() {
        boolean dailyLineup = false;

        // Candle plots are checked before line plots; any other plot type, or no plot, gives false
        // and the normal chart font.
        boolean isCandle = getPlot() instanceof CandlePlot;
        if (isCandle) {
            return ((CandlePlot) getPlot()).isDailyLineup();
        }
        boolean isLine = getPlot() instanceof LinePlot;
        if (isLine) {
            return ((LinePlot) getPlot()).isDailyLineup();
        }

        return dailyLineup;
    }

    /**
     * Refresh the current label font.
     */
    private void refreshLabelFont() {
        // No font yet means nothing to refresh; otherwise the font is swapped according to the
        // plot's current daily-lineup flag.
        if (getTickLabelFont() == null) {
            return;
        }
        setTickLabelFont(isDailyLineup() ? FontType.DAILY_LINEUP.font() : FontType.CHART.font());
    }

    @Override
    public void destroy() {
        // The font type is chosen the same way as in draw, so the listener is removed from the
        // same list it was added to.
        FontType fontType = isDailyLineup() ? FontType.DAILY_LINEUP : FontType.CHART;
        ClientApp.instance().getFontManager().removeListener(fontType, settingsListener);
        ArrayUtils.dispose(intradayState);
        ArrayUtils.dispose(secondaryState);
        ArrayUtils.dispose(dailyState);
        ArrayUtils.dispose(weeklyState);
    }

    @Override
    public AxisState draw(Graphics2D graphics, double cursor, Rectangle2D plotOverAllArea,
            Rectangle2D plotArea, RectangleEdge edge, PlotRenderingInfo plotState) {
        // Recorded so the overridden drawAxisLine and tick methods, called back from super.draw,
        // can reach the full plot area; it is cleared before returning.
        lastPlotArea = plotArea;

        boolean daily = chartContext.getChartModel().isDaily();

        // Width of the auto-hide strip at the right edge, scaled from the current plot width.
        double autoHideViewportWidth = chartContext.getPlotArea().getAutoHideWidth(plotArea.getWidth());
        drawCursorMarker(graphics, cursor, plotArea, autoHideViewportWidth, edge,
                chartContext, daily);

        // Registering the font listener is deferred to the first paint and done only once.
        if (!drawn) {
            drawn = true;
            FontType fontType = isDailyLineup() ? FontType.DAILY_LINEUP : FontType.CHART;
            ClientApp.instance().getFontManager().addListener(fontType, settingsListener);
        }

        Rectangle2D adjustedPlotArea = plotArea;
        // When the strip would take the whole width, no ticks are laid out and the returned state
        // carries only the cursor.
        if (plotArea.getWidth() <= autoHideViewportWidth) {
            // No room left for the labels
            return new AxisState(cursor);
        } else {
            adjustedPlotArea = PlotArea.shrink(plotArea, autoHideViewportWidth);
        }

        // Daily charts skip tick layout and show only the label for the current bar.
        if (daily) {
            drawCurrentLabel(graphics, cursor, adjustedPlotArea, edge);
            return new AxisState(cursor);
        }

        // The clip keeps its left edge and height, but its right edge is moved to the plot's right
        // edge: for clip minX 0 and a plot at minX 50 with width 400, the new width is 400 + 50 =
        // 450, ending at x 450.
        Shape savedClip = graphics.getClip();
        Rectangle2D clipped = savedClip.getBounds2D();
        clipped.setRect(clipped.getMinX(), clipped.getMinY(),
                plotArea.getWidth() + (plotArea.getMinX() - clipped.getMinX()),
                clipped.getHeight());
        graphics.setClip(clipped);
        // The first pass lays out ticks in the narrowed area left of the auto-hide strip.
        AxisState axisState = super.draw(graphics, cursor, plotOverAllArea, adjustedPlotArea,
                edge, plotState);

        if (autoHideViewportWidth > 0) {
            // The fourth rectangle from the split is used as the label area for the strip.
            Rectangle2D labels = RectangleSplitter.split(plotArea, adjustedPlotArea)[3];
            TimeTick firstLabel = (TimeTick) CollectionUtils.first(axisState.getTicks());
            // The first tick of the main pass becomes the anchor for the second pass, so that pass
            // only adds ticks later than it; with no ticks the anchor is Long.MIN_VALUE and
            // nothing is filtered by time.
            long anchor = firstLabel == null ? Long.MIN_VALUE : firstLabel.getTime();
            Rectangle2D viewport = getPlotViewport().getMarkerBounds();
            if (viewport != null) {
                rightPanelActive = true;
                // The strip runs from the marker's right edge to the label area's right edge:
                // labels at minX 500 and width 100 with a marker ending at 540 give width 100 -
                // (540 - 500) = 60.
                Rectangle2D hiddenLabels = new Rectangle2D.Double(viewport.getMaxX(),
                        labels.getY(), labels.getWidth()
                                - (viewport.getMaxX() - labels.getMinX()), labels
                                .getHeight());
                if (hiddenLabels.getWidth() > 0) {
                    AxisState hiddenAxisState = drawAxisLayers(graphics, cursor,
                            plotArea, adjustedPlotArea, labels, hiddenLabels, edge, true,
                            anchor);
                    // Ticks from the strip pass are merged only when the main pass produced at
                    // least one tick.
                    if (firstLabel != null) {
                        ListUtils.addAll(axisState.getTicks(), hiddenAxisState.getTicks());
                    }
                }
                // Reset right away so later isHiddenValue calls go back to normal filtering.
                rightPanelActive = false;
            }
        }
        graphics.setClip(savedClip);
        // Cleared so calls outside draw fall back to the area they are given.
        lastPlotArea = null;
        return axisState;
    }

    /**
     * Draw the cursor time.
     * 
     * @param g2 the graphics destination
     * @param cursor the cursor value
     * @param dataArea the data area
     * @param autoHideViewportWidth auto-hide width
     * @param edge the edge
     * @param chartContext the chart context
     * @param dailyOnly whether the marker is painted
     */
    private void drawCursorMarker(Graphics2D g2, double cursor, Rectangle2D dataArea,
            double autoHideViewportWidth, RectangleEdge edge, ChartContext chartContext,
            boolean dailyOnly) {
        // The auto-hide width is stored on the plot range before any early return, so it is
        // updated even when the marker is not shown.
        getPlotViewport().setAutoHideWidth(autoHideViewportWidth);

        // The marker is skipped when the view hides it or the display settings disable it; in both
        // cases the marker bounds from the previous paint are left unchanged.
        boolean markerHidden = chartContext.getViewSettings().isMarkerHidden();
        if (markerHidden) {
            return;
        } else if (!chartContext.getDisplaySettings().isCursorMarkerEnabled()) {
            return;
        }

        Paint saved = g2.getPaint();

        // The tick is built at the time under the marker's x so the anchor point, and through it
        // the line's lower end, follow the axis layout for that spot.
        int cx = computeMarkerX(dataArea, autoHideViewportWidth);
        boolean drawHere = getPlotViewport().isHighlighted();
        TimeTick ct = TimeTick.create(TickType.MAJOR,
                (long) chartContext.getPlotArea().toValue(cx, dataArea,
                        chartContext.getPlotArea().getPlot()),
                "Margin", edge);
        float[] anchorPoint = calculateAnchorPoint(ct, cursor, dataArea, edge);

        Shape translation = MarkerShapes.getInstance().getTriangle();
        final int visibleHeight = (int) cursor;
        // The triangle is placed 3 px right of the marker x and 10 px below the cursor line.
        final double xt = cx + 3;
        final double yt = cursor + 10;
        Shape triangle = ShapeUtilities.createTranslatedShape(translation, xt, yt);

        // The line and triangle are painted only when the caller passes true, which draw does for
        // daily charts; the marker bounds below are stored either way.
        if (dailyOnly) {
            // A highlighted plot range uses the style's marker color, otherwise the plot's outline
            // paint.
            g2
                    .setPaint(drawHere ? chartContext.getChartStyle().getMarkerColor().getPaint()
                            : chartContext.getPlotArea().getPlot().getOutlinePaint());
            // The line runs from the cursor line down to 17 px below the computed label anchor.
            g2.drawLine(cx, visibleHeight, cx, (int) anchorPoint[1] + 17);
            g2.draw(triangle);
            g2.fill(triangle);

            g2.setPaint(saved);
        }

        Rectangle2D marker = triangle.getBounds2D();
        // draw reads these bounds to find where the strip of hidden labels starts.
        getPlotViewport().setMarkerBounds(marker);
    }

    /**
     * Compute the x-coordinate for the marker time.
     * 
     * @param dataArea
     * @param autoHideViewportWidth
     * 
     * @return the marker x-coordinate
     */
    private int computeMarkerX(Rectangle2D dataArea, double autoHideViewportWidth) {
        PlotRange viewport = chartContext.getPlotArea().getPlotRange();
        // A stored marker x wins; otherwise it defaults to the left edge of the auto-hide strip,
        // e.g. maxX 800 and strip width 120 give 680.
        double cx = (viewport.hasMarkerX()) ? viewport.getMarkerX() : (dataArea.getMaxX() - autoHideViewportWidth);
        int xc = (int) cx;
        // The truncated value is stored back, so after the first call the marker keeps this x
        // until the plot range changes it.
        viewport.setMarkerX(xc);
        return xc;
    }

    /**
     * Draw a label denoting the time of the current bar.
     * 
     * @param g2 the graphics destination
     * @param cursor the cursor location of the axis
     * @param dataArea the data area
     * @param edge the edge of the axis
     */
    public void drawCurrentLabel(Graphics2D g2, double cursor, Rectangle2D dataArea,
            RectangleEdge edge) {
        if (chartContext.getDisplaySettings().isCurrentLabelEnabled()) {
            // Long.MAX_VALUE marks "no current bar"; if neither data source below supplies a time,
            // nothing is drawn.
            long labelTime = Long.MAX_VALUE;
            long time = Long.MAX_VALUE;
            if (chartContext.getChartModel().hasHighLowData()) {
                if (chartContext.getHighLowSeries() == null) {
                    return;
                }
                HighLowDataItem item = chartContext.getHighLowSeries().getLastItem();
                if (item == null) {
                    return;
                }
                labelTime = item.getLabelTime();
                time = item.getTime();
                // When bars are stamped by their end time, the label is placed at the bar's end by
                // adding the bar interval to its start time.
                if (chartContext.getSessionTimeline().usesBarEndTime()) {
                    final long interval = chartContext.getChartModel().getBarInterval().getDuration(item);
                    time += interval;
                }
            } else if (chartContext.getBarSeries() != null && chartContext.getBarSeries().getCurrentIndex() >= 0) {
                // Without high-low data, the bar series' current index gives the time, and the
                // label and tick use the same timestamp.
                labelTime = chartContext.getBarSeries().getTimestamps()
                        .getTime(chartContext.getBarSeries().getCurrentIndex());
                time = labelTime;
            }

            if (labelTime != Long.MAX_VALUE) {
                Date labelDate = new Date(labelTime);

                ChartModel settings = chartContext.getChartModel();
                // guess: the chart model keeps the settings of the workspace it was opened in
                SettingsModel workspaceSettings = settings.getSettingsModel();
                // The label format depends on the time zone of the chart's date formatter, on the
                // visible duration of the time axis and on the workspace settings.
                DateFormat dateFormat =
                        DateFormatFactory.create(chartContext.getFormatting().getDateFormat().getTimeZone(),
                                RangeUtils.toDuration(chartContext.getTimeAxis()
                                        .getRange()), workspaceSettings);
                TickLabel label = new TickLabel(dateFormat.format(labelDate) + "",
                        labelDate);
                ValueTick tick = TimeTick.create(TickType.MAJOR, time, label.getText(), edge);

                float[] anchorPoint =
                        calculateAnchorPoint(tick, cursor, dataArea, edge);
                g2.setStroke(PlotStyles.LABEL_STROKE);

                Rectangle2D bounds =
                        TextUtilities.calculateRotatedStringBounds(tick.getText(), g2,
                                anchorPoint[0], anchorPoint[1], tick.getTextAnchor(),
                                tick.getAngle(), tick.getTextAnchor()).getBounds2D();

                // The label box is kept inside the data area with a 1 px gap: if it sticks out on
                // the left it starts at minX + 1, and if it sticks out on the right it ends at
                // maxX - 1.
                double clippedX = bounds.getMinX();
                if (clippedX < dataArea.getMinX()) {
                    clippedX = dataArea.getMinX() + 1.0;
                } else if (bounds.getMaxX() > dataArea.getMaxX()) {
                    clippedX = (dataArea.getMaxX() - bounds.getWidth()) - 1.0;
                } else {
                    clippedX = bounds.getX();
                }

                // The box is padded by 1 px on each side and rounded with the painter's arc size.
                RoundRectangle2D labelBounds =
                        new RoundRectangle2D.Double(clippedX - 1.0, bounds.getY(),
                                bounds.getWidth() + 2.0, bounds.getHeight(),
                                AxisPainter.ARC_SIZE, AxisPainter.ARC_SIZE);

                // The text is re-centred on the possibly shifted box, while the arrow below stays
                // at the unshifted centre and so still points at the bar's time.
                anchorPoint[0] = (float) labelBounds.getCenterX();

                // The arrow base is half the label height wide and sticks out a quarter of the
                // height: a 16 px label gives an 8 px base and a 4 px tip, below the box on a TOP
                // edge and above it otherwise.
                double arrowWidth = bounds.getHeight() / 4.0;
                boolean topPosition = RectangleEdge.TOP == edge;
                double arrowStartY = bounds.getY() + (topPosition ? bounds.getHeight() : 0.0);
                double arrowEndY =
                        bounds.getY()
                                + (topPosition ? bounds.getHeight() + arrowWidth
                                        : -arrowWidth);

                GeneralPath arrow = new GeneralPath();
                arrow.moveTo(bounds.getCenterX() - arrowWidth, arrowStartY);
                arrow.lineTo(bounds.getCenterX() + arrowWidth, arrowStartY);
                arrow.lineTo(bounds.getCenterX(), arrowEndY);
                arrow.closePath();

                // Box and arrow share the theme's label color; the text is then drawn in black on
                // top.
                Paint bg = chartContext.getTheme().getPaint(chartContext.getChartStyle().getLabelColorKey());
                g2.setPaint(bg);
                g2.fill(labelBounds);

                g2.fill(arrow);

                g2.setPaint(Color.BLACK);
                TextUtilities.drawRotatedString(tick.getText(), g2, anchorPoint[0],
                        anchorPoint[1], tick.getTextAnchor(), tick.getAngle(),
                        tick.getTextAnchor());
            }
        }
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected void drawAxisLine(Graphics2D g2, double cursor, Rectangle2D dataArea,
                                RectangleEdge edge) {
        // The given area is ignored in favour of the full plot area stored by draw, so the axis
        // line also spans the auto-hide strip.
        super.drawAxisLine(g2, cursor, lastPlotArea, edge);
    }

    /**
     * {@inheritDoc}
     */
    @Override
    protected AxisState drawTickMarksAndLabels(Graphics2D g2, double cursor,
            Rectangle2D dataArea, Rectangle2D plotArea, RectangleEdge edge) {
        // Uses the full plot area while draw is running and otherwise the given area; no auxiliary
        // area and no anchor are passed, so no ticks are filtered by time.
        Rectangle2D extendedPlotArea =
                ArrayUtils.firstNonNull(new Rectangle2D[] {lastPlotArea, plotArea});
        return drawAxisLayers(g2, cursor, extendedPlotArea, plotArea, null, plotArea, edge,
                false, Long.MIN_VALUE);
    }

    /**
     * Draw all of the axis layers including the axis line, ticks, and tick marks.
     * 
     * @param g2 the graphics destination
     * @param cursor the cursor
     * @param dataArea the data area
     * @param adjustedPlotArea the adjusted data area
     * @param auxilliaryPlotArea an additional data area
     * @param originalPlotArea the original data area
     * @param edge the edge of the axis
     * @param secondaryTicks flag indicating whether secondary ticks are shown
     * @param anchorValue the anchor time to use
     * 
     * @return an object encapsulating the state of the axis
     */
    private AxisState drawAxisLayers(Graphics2D g2, double cursor, Rectangle2D dataArea,
            Rectangle2D adjustedPlotArea, Rectangle2D auxilliaryPlotArea,
            Rectangle2D originalPlotArea, RectangleEdge edge, boolean secondaryTicks,
            long anchorValue) {
        AxisState state = new AxisState(cursor);
        if (isAxisLineVisible()) {
            // drawAxisLine ignores this area argument and uses lastPlotArea.
            final Rectangle2D lineArea =
                    secondaryTicks ? adjustedPlotArea : auxilliaryPlotArea;
            drawAxisLine(g2, cursor, lineArea, edge);
        }

        Font tickLabelFont = getTickLabelFont();
        // The bold font is updated before ticks are built, since unit selection and the tick
        // painter read it.
        updateLabelFont(tickLabelFont);
        g2.setFont(tickLabelFont);
        List<TimeTick> ticks =
                appendTicks(g2, dataArea, adjustedPlotArea, auxilliaryPlotArea, edge,
                        anchorValue);
        AxisPainter.drawTickMarks(this, g2, cursor, adjustedPlotArea, originalPlotArea,
                edge, ticks);
        AxisPainter.drawTickLabels(this, g2, cursor, adjustedPlotArea, edge, ticks);
        AxisPainter.updateState(this, g2, edge, state, ticks);
        return state;
    }

    /**
     * Derive the bold label font from the current tick label font.
     * 
     * @param tickLabelFont the current tick label font
     */
    private void updateLabelFont(Font tickLabelFont) {
        // Null clears the bold font; sizes of 10 and up get a bold variant, and exactly 10 is
        // passed to FontUtils.adjustSize as well; below 10 the previous bold font is kept.
        if (tickLabelFont == null) {
            derivedFont = null;
        } else if (tickLabelFont.getSize() >= 10) {
            derivedFont = tickLabelFont.deriveFont(Font.BOLD);
            if (tickLabelFont.getSize() == 10) {
                derivedFont = FontUtils.adjustSize(derivedFont);
            }
        }
    }

    /**
     * Register the custom tick units for this axis.
     */
    private void registerTickUnits() {
        // Units are added from finest to coarsest so getLargerTickUnit can step up the ladder; the
        // two session units sit between 12 hours and 7 days.
        TickUnits units = new TickUnits();
        units.add(new DateTickUnit(DateTickUnit.SECOND, 5, timeSecondsFormat));
        units.add(new DateTickUnit(DateTickUnit.SECOND, 10, timeSecondsFormat));
        units.add(new DateTickUnit(DateTickUnit.SECOND, 15, timeSecondsFormat));
        units.add(new DateTickUnit(DateTickUnit.SECOND, 30, timeSecondsFormat));
        units.add(new DateTickUnit(DateTickUnit.MINUTE, 1, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.MINUTE, 5, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.MINUTE, 10, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.MINUTE, 15, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.MINUTE, 30, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.HOUR, 1, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.HOUR, 2, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.HOUR, 3, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.HOUR, 4, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.HOUR, 6, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.HOUR, 8, timeFormat));
        units.add(new DateTickUnit(DateTickUnit.HOUR, 12, timeFormat));
        units.add(sessionTickUnit);
        units.add(new SessionTickUnit(2, monthDayFormat, chartContext));
        units.add(new DateTickUnit(DateTickUnit.DAY, 7, monthDayFormat));
        units.add(new DateTickUnit(DateTickUnit.DAY, 14, monthDayFormat));
        units.add(new DateTickUnit(DateTickUnit.MONTH, 1, monthYearFormat));
        units.add(new DateTickUnit(DateTickUnit.MONTH, 2, monthYearFormat));
        units.add(new DateTickUnit(DateTickUnit.MONTH, 3, monthYearFormat));
        units.add(new DateTickUnit(DateTickUnit.MONTH, 6, monthYearFormat));
        units.add(new DateTickUnit(DateTickUnit.YEAR, 1, yearFormat));
        setStandardTickUnits(units);
        // Auto selection is turned on without firing a change event.
        setAutoTickUnitSelection(true, false);
    }

    /**
     * Selects a "best fit" unit from all the tick units registered with the axis. Performs
     * the same function that JFreeChart's {@link #selectAutoTickUnit(Graphics2D,
     * Rectangle2D, RectangleEdge)} does, except that it allows for a more specific level of
     * logic in terms of the tick unit selection logic.
     * 
     * @param g2 the graphics device
     * @param dataArea the area in which the data should be drawn
     * @param edge the axis location
     */
    @Override
    protected void selectHorizontalAutoTickUnit(Graphics2D g2, Rectangle2D dataArea,
            RectangleEdge edge) {
        // Without a session timeline the current tick unit is kept.
        SessionTimeline timeline = getSessionTimeline();
        if (timeline == null) {
            return;
        }

        final long start = timeline.getStart();
        // Screen positions of the timeline's start and end, used to measure one unit at each end.
        final double p1 = valueToJava2D(start, dataArea, edge);
        final long end = timeline.getEnd();
        final double p2 = valueToJava2D(end, dataArea, edge);
        // Label width of the one-session unit, measured with the bold font, and the pixel width of
        // one session.
        double seg1 = measureUnitSpacing(g2, sessionTickUnit, derivedFont);
        double seg2 = calculateUnitWidth(dataArea, edge, start, end, p1, p2, sessionTickUnit);

        TickUnitSource tickUnits = getStandardTickUnits();
        // The bar size in milliseconds (the name says hours): with 5-minute bars this is 300000,
        // so units finer than one bar are never accepted.
        long minHours = 1000L * chartContext.getChartModel().getBarSizeSeconds();
        // Without session ticks the search starts at the ceiling of one millisecond, i.e. the
        // finest registered unit (5 seconds); with them it starts at the session unit.
        DateTickUnit unit1 = !chartContext.getChartModel().useSessionTicks() ? ((DateTickUnit) tickUnits
                .getCeilingTickUnit(new DateTickUnit(DateTickUnit.MILLISECOND, 1)))
                : sessionTickUnit;

        // Each round measures the candidate's label width and on-screen width, then either accepts
        // it or moves one unit up; getLargerTickUnit returns the same unit at the top of the
        // ladder, which ends the loop.
        boolean satisfied = false;
        do {
            double seg1Next = measureUnitSpacing(g2, unit1, getTickLabelFont());
            double seg2Next = calculateUnitWidth(dataArea, edge, start, end, p1, p2, unit1);
            DateTickUnit nextTickUnit = (DateTickUnit) tickUnits.getLargerTickUnit(unit1);
            // Accept the largest unit, or a unit whose labels fit and which is not finer than a bar
            if (nextTickUnit == unit1) {
                satisfied = true;
            } else if (unit1.getSize() >= 8.64E7) {
                // Units of a day or more need their labels to be narrower than one unit on screen.
                satisfied = seg1Next < seg2Next && unit1.getSize() >= minHours;
            } else {
                // Shorter units allow labels up to 1.25 times the unit width, and the session
                // label plus this label plus 8 px must fit in one session: for an hour unit with
                // label 40 and width 35, 40 < 43.75 holds, and with session label 60 and session
                // width 120, 60 + 40 + 8 = 108 < 120 holds.
                satisfied = seg1Next < 1.25 * seg2Next && seg1 + seg1Next + 8.0 < seg2
                        && unit1.getSize() >= minHours;
            }

            if (satisfied) {
                DataLogger.log(ChartLogWriter.DebugArea.AXIS, Level.FINEST, this, "Accepted", unit1,
                        seg1Next, seg2Next, seg1, seg2);
                break;
            }
            unit1 = nextTickUnit;
        } while (true);
        // Set without notifying and without turning auto selection off, so the next layout chooses
        // again.
        setTickUnit(unit1, false, false);
    }

    /**
     * Return the on-screen width of one unit at the start of the timeline, or at its end
     * if that is wider.
     * 
     * @param dataArea the data area
     * @param edge the edge
     * @param start the start time of the timeline
     * @param end the end time of the timeline
     * @param p1 the starting point
     * @param p2 the ending point
     * @param unit the current tick unit
     * 
     * @return the width
     */
    private double calculateUnitWidth(Rectangle2D dataArea, RectangleEdge edge, long start,
            long end, double p1, double p2, DateTickUnit unit) {
        // A compressed timeline can map the same duration to different widths, so one unit is
        // measured after the start and, for a valid end, before the end, and the wider is used.
        final long nextTickStart = start + (long) unit.getSize();
        double width = Math.abs(valueToJava2D(nextTickStart, dataArea, edge) - p1);
        DataLogger.log(ChartLogWriter.DebugArea.AXIS, Level.FINEST, this, "Calculate unit width",
                unit, start, nextTickStart, width);
        if (ArrayUtils.isValidTime(end)) {
            final long finalTickEnd = end - (long) unit.getSize();
            final double parentheticalWidth =
                    Math.abs(p2 - valueToJava2D(finalTickEnd, dataArea, edge));
            if (parentheticalWidth > width) {
                width = parentheticalWidth;
                DataLogger.log(ChartLogWriter.DebugArea.AXIS, Level.FINEST, this,
                        "Unit longer at timeline end", finalTickEnd, end, width);
            }
        }
        return width;
    }

    @Override
    public String toString() {
        TwsChartSettings chartSettings = chartContext.getChartModel().getSettings();
        return "TradingDayAxis[" + chartSettings.getSymbol() + " "
                + chartSettings.getBarSize() + "]";
    }

    @Override
    public Date getMaximumDate() {
        return computeMaximumDate(null, null);
    }

    /**
     * Use the specified areas to compute an extended maximum date for this axis.
     * 
     * @param originalPlotArea
     * @param adjustedPlotArea
     * @return the maximum date
     */
    public Date computeMaximumDate(Rectangle2D originalPlotArea, Rectangle2D adjustedPlotArea) {
        // Without both areas the DateAxis maximum is returned as it is.
        Date maximumDate = super.getMaximumDate();

        if (originalPlotArea == null) {
            return maximumDate;
        }
        if (adjustedPlotArea == null) {
            return maximumDate;
        }

        // The visible range is converted to timeline values so that skipped non-trading time does
        // not count.
        final Range range = chartContext.getVisibleRange();
        Date date1 = new Date(Math.round(range.getUpperBound()));
        Date date2 = new Date(Math.round(range.getLowerBound()));

        double w1 = adjustedPlotArea.getWidth();
        double w2 = originalPlotArea.getWidth();

        // Worked through: original width 500 and adjusted width 400 give x2 = 100; a timeline span
        // of 1000 gives 10 per unit of x2, and 400 * 10 = 4000 is added after the upper bound.
        double x1 = w1;
        double x2 = (w2 - w1);
        long time1 = getTimeline().toTimelineValue(date1.getTime());
        long time2 = getTimeline().toTimelineValue(date2.getTime());

        double sum = (time1 - time2) / x2;

        double x3 = x1 * sum;

        long greaterDate = (time1 + Math.round(x3));

        Date workingMaximum = new Date(getTimeline().toMillisecond(greaterDate));
        // The projected date is used only when it lies past the DateAxis maximum, so the result
        // never moves earlier.
        if (workingMaximum.getTime() > maximumDate.getTime()) {
            maximumDate = workingMaximum;
        }
        return maximumDate;
    }

    /**
     * Measure the label width needed by the given unit over the current range.
     * 
     * @param g2 the graphics device
     * @param unit the date tick unit to determine the size of
     * @param defaultFont the font to measure with, or null for the current font
     * 
     * @return the calculated spacing
     */
    private double measureUnitSpacing(Graphics2D g2, DateTickUnit unit, Font defaultFont) {
        double result = 0.0;

        // Both ends of the range are formatted with the unit because labels can differ in width
        // across the range.
        RectangleInsets insets = getTickLabelInsets();
        double insetWidth = insets.getLeft() + insets.getRight();

        DateRange range = (DateRange) getRange();
        Date d = range.getLowerDate();
        Date e = range.getUpperDate();
        String dateStr1 = unit.dateToString(d);
        String dateStr2 = unit.dateToString(e);
        Font font = defaultFont;
        if (font == null) {
            font = g2.getFont();
        }
        FontMetrics fm = g2.getFontMetrics(font);

        // Wider label plus left and right insets, times 1.25: labels 30 and 36 px with insets 2
        // and 2 give (36 + 4) * 1.25 = 50.
        result = Math.max(fm.stringWidth(dateStr1), fm.stringWidth(dateStr2));
        result += insetWidth;
        result *= 1.25;

        return result;
    }

    @Override
    public double getDomainLowerBound(boolean includeInterval) {
        return getDomainBounds(includeInterval).getLowerBound();
    }

    @Override
    public double getDomainUpperBound(boolean includeInterval) {
        return getDomainBounds(includeInterval).getUpperBound();
    }

    @Override
    public Range getDomainBounds(boolean includeInterval) {
        // The domain bounds are the axis range whether or not intervals are included.
        return getRange();
    }

    @Override
    protected void autoAdjustRange() {
        if (chartContext == null) {
            return;
        } else if (chartContext.getChartModel() == null) {
            return;
        }

        Plot plot = getPlot();
        if (plot == null) {
            return; // no plot, no data
        }

        if (plot instanceof ValueAxisPlot) {
            ValueAxisPlot vap = (ValueAxisPlot) plot;
            Range r = vap.getDataRange(this);
            if (r == null) {
                // no data for this axis
                return;
            }

            // The upper bound is truncated to whole milliseconds before any conversion.
            long upper = (long) r.getUpperBound();
            long lower = 0;
            boolean interval = false;

            // A fixed auto range counts back from the data's upper bound in plain milliseconds,
            // with no minimum size and no margins.
            long fixedRange = (long) getFixedAutoRange();
            if (fixedRange > 0.0) {
                lower = (long) r.getUpperBound() - fixedRange;
                interval = true;
            } else {
                // Both bounds are converted to timeline values here.
                upper = getTimeline().toTimelineValue(upper);
                lower = getTimeline().toTimelineValue((long) r.getLowerBound());
                double range = upper - lower;

                // A range below the minimum size is widened equally on both sides: 1000 to 1600
                // with minimum 1000 widens by 200 to 800 to 1800.
                long minRange = (long) getAutoRangeMinimumSize();
                if (range < minRange) {
                    long expand = (long) (minRange - range) / 2L;
                    upper = upper + expand;
                    lower = lower - expand;
                }

                // Margins are taken from the span before widening: in the example above, an upper
                // margin of 0.1 adds 60, giving 1860.
                upper = upper + (long) (range * getUpperMargin());
                lower = lower - (long) (range * getLowerMargin());
            }

            // Timeline values are converted back to milliseconds before the range is set; setRange
            // also passes the new range to the current tick state.
            if (!interval) {
                upper = getTimeline().toMillisecond(upper);
                lower = getTimeline().toMillisecond(lower);
                setRange(new DateRange(new Date(lower), new Date(upper)), false, false);
                return;
            }

            setRange(new DateRange(new Date(lower), new Date(upper)), false, false);
        }
    }

    @Override
    public AxisSpace reserveSpace(Graphics2D g2, Plot plot, Rectangle2D plotArea,
            RectangleEdge edge, AxisSpace space) {
        if (space == null) {
            space = new AxisSpace();
        }

        if (!isVisible()) {
            return space;
        }

        double dimension = 0.0;
        // A fixed dimension sets a minimum, and the label height and enclosure are still added
        // after it.
        if (getFixedDimension() > 0.0) {
            space.ensureAtLeast(getFixedDimension(), edge);
        }
        // the area taken up by the tick labels
        if (isTickLabelsVisible()) {
            g2.setFont(getTickLabelFont());
            FontMetrics fm = g2.getFontMetrics(getTickLabelFont());
            RectangleInsets insets = getTickLabelInsets();
            // One line of tick labels plus the top and bottom insets; ticks are never vertical
            // here, so width is not measured.
            dimension = fm.getHeight() + insets.getTop() + insets.getBottom();
        }

        double labelEnclosureDim = 0.0;
        // The axis label's enclosure height is added for the same edge.
        labelEnclosureDim = getLabelEnclosure(g2, edge).getHeight();
        space.add(labelEnclosureDim + dimension, edge);

        return space;
    }

    @Override
    protected List<TimeTick> refreshTicksHorizontal(Graphics2D g2,
            Rectangle2D dataArea, RectangleEdge edge) {
        // While draw runs, the full plot area is passed as the first area and the given one as the
        // second.
        Rectangle2D extendedPlotArea = ArrayUtils.firstNonNull(new Rectangle2D[] {lastPlotArea, dataArea});
        return appendTicks(g2, extendedPlotArea, dataArea, null, edge, Long.MIN_VALUE);
    }

    protected List<TimeTick> appendTicks(Graphics2D g2, Rectangle2D adjustedPlotArea,
            Rectangle2D dataArea, Rectangle2D auxilliaryArea, RectangleEdge edge,
            long anchorValue) {
        List<TimeTick> ticks = new ArrayList<TimeTick>();

        boolean fineTicks = false;
        // A unit is chosen only when auto selection is on, so the nested call made while the
        // session unit is forced keeps that unit.
        if (isAutoTickUnitSelection()) {
            selectHorizontalAutoTickUnit(g2, dataArea, edge);
        }
        DateTickUnit unit = getTickUnit();

        // Units shorter than a day first collect the session ticks; the remaining ticks are
        // then drawn as minor ticks.
        if (unit.getSize() < 86400000) {
            // The private helper forces the session unit and recurses into this method, then
            // restores the previous unit; any session ticks found make the ticks below minor.
            appendTicks(ticks, g2, adjustedPlotArea, dataArea, auxilliaryArea, edge,
                    anchorValue);
            fineTicks = !ticks.isEmpty();
        }
        g2.setFont(getTickLabelFont());
        // Read again because the nested pass replaced and then restored the unit.
        unit = getTickUnit();

        Date tickDate = null;

        // Ticks are generated up to an extended maximum when the auxiliary area is given,
        // otherwise up to the DateAxis maximum.
        final Date maximumDate = computeMaximumDate(adjustedPlotArea, auxilliaryArea);
        // With no anchor the walk starts at the lowest visible tick; with one it starts at the
        // anchor itself.
        tickDate = (anchorValue == Long.MIN_VALUE) ? calculateLowestVisibleTickValue(unit)
                : (new Date(anchorValue));
        while (tickDate.before(maximumDate)) {
            long tickDateInMS = tickDate.getTime();

            // Hidden times are skipped with rollDate and produce no tick.
            if (isHiddenValue(tickDateInMS)) {
                tickDate = unit.rollDate(tickDate, getTimeZone());
            } else if (tickDateInMS > anchorValue) {
                String tickString = unit.dateToString(tickDate);
                TickType type = fineTicks ? TickType.MINOR : TickType.MAJOR;
                TimeTick tick = TimeTick.create(type, tickDateInMS, tickString, edge);
                ticks.add(tick);

                tickDate = unit.addToDate(tickDate, getTimeZone());
            } else {
                tickDate = unit.rollDate(tickDate, getTimeZone());
            }
        }
        // Session ticks and unit ticks are collected separately, so they are sorted into one list
        // with TimeTick's own ordering.
        Collections.sort(ticks);
        return ticks;
    }

    @Override
    public boolean isHiddenValue(long value) {
        boolean result = false;
        // Session-based filtering applies only while the session unit is the tick unit.
        boolean isIntraday = getTickUnit() instanceof SessionTickUnit;

        if (isIntraday) {
            // Session lookup and the trading-day check use the time-zone-adjusted value.
            final long point = adjustToTimeZone(value);
            TradingTime time = TradingTime.of(point);
            SessionDataItem session = getSessionTimeline().getSession(point);

            long timeline = getMinimumDate().getTime();
            SessionDataItem pinned = getSessionTimeline().getCurrentSession();
            // With no current session every value counts as before it, so aboveTimeline is true
            // for all values.
            long pinnedTimestamp = pinned == null ? Long.MAX_VALUE : getSessionTimeline().getCurrentSession()
                    .getStartTime();
            // True for values before the current session's start.
            boolean aboveTimeline = value < pinnedTimestamp;

            boolean hideToday = false;
            // Only on timelines that skip non-trading days, and not for the current session, is a
            // value on a non-trading day marked for hiding.
            if (getSessionTimeline().skipsNonTradingDays()
                    && session != getSessionTimeline().getCurrentSession()) {
                hideToday = TradingCalendar.isTradingDay(time) ? false : true;
            }
            // During the strip pass, a non-trading-day value is hidden only when it also lies
            // before the current session.
            boolean inSecondaryExchange = hideToday && (!rightPanelActive || aboveTimeline);

            // In the main pass, values before the current session that have no session or an
            // inactive one are always hidden.
            if (aboveTimeline && !rightPanelActive && (session == null || !session.isActive())) {
                result = true;
            } else {
                // Otherwise the value is hidden on a non-trading day as decided above, or when it
                // lies before the axis minimum.
                result = inSecondaryExchange || value < timeline;
            }
        } else {
            // Other units under a day defer to DateAxis; units of a day or more are never hidden.
            result = getTickUnit().getSize() < 86400000
                    ? super.isHiddenValue(value)
                    : false;
        }

        return result;
    }

    /**
     * Shift the date value by the time zone offset of this axis when the shifted value
     * falls exactly on midnight.
     * 
     * @param date the date to convert
     * @return the shifted value, or the given value otherwise
     */
    private long adjustToTimeZone(long date) {
        // The value is shifted by the zone offset only when that lands exactly on a day boundary:
        // with an offset of -5 hours, 05:00 UTC becomes 00:00 and is shifted, while 05:01 UTC is
        // returned unchanged.
        final long adjust = baseFormat.getTimeZone().getOffset(date);
        long truncated = (date + adjust) % 86400000L;
        truncated = (truncated == 0) ? 1 : 0;
        long adjusted = date;
        if (truncated != 0) {
            adjusted = date + adjust;
        }
        return adjusted;
    }

    @Override
    protected Date nextStandardDate(Date date, DateTickUnit unit) {
        // Session units advance by their own addToDate; other units are passed 500 ms later than
        // the given date to DateAxis.
        if (unit instanceof SessionTickUnit) {
            return unit.addToDate(date);
        } else {
            return super.nextStandardDate(new Date(date.getTime() + 500L), unit);
        }
    }

    @Override
    public void setRange(Range range, boolean turnOffAutoRange, boolean notify) {
        // The state sees the new range before the superclass stores it, so getRange still returns
        // the old range inside onRangeChanged.
        if (currentState != null) {
            currentState.onRangeChanged(range);
        }
        super.setRange(range, turnOffAutoRange, notify);
    }

    @Override
    public Date calculateLowestVisibleTickValue(DateTickUnit unit) {
        Date v = super.calculateLowestVisibleTickValue(unit);
        // Only 7- and 14-day units get week alignment.
        boolean weekly = unit.getUnit() == DateTickUnit.DAY
                && (unit.getCount() == 7 || unit.getCount() == 14);
        if (weekly) {
            long time = v.getTime();
            long min = getMinimumDate().getTime();
            // The first tick moves to the start of its week and then one week earlier (604800000
            // ms), unless that falls before the axis minimum, in which case the week start is
            // kept.
            long firstDayTime = TradingTime.startOfWeek(time);
            long rollBack = firstDayTime - 7L * 24L * 3600L * 1000L;
            rollBack = rollBack < min ? firstDayTime : rollBack;
            v = new Date(rollBack);
        }
        return v;
    }

    /**
     * Set the anchor time for this axis.
     * 
     * @param anchorTime the anchor time
     */
    private void setAnchorTime(long anchorTime) {
        this.anchorTime = anchorTime;
    }

    /**
     * Refresh the current state of this axis.
     */
    public void refreshState() {
        // No state means nothing to refresh.
        if (currentState == null) {
            return;
        }
        currentState.refresh();
    }

    /**
     * Updates the anchor time and refreshes the current state.
     * 
     * @param anchorTime the anchor time
     */
    public void updateAnchorTime(long anchorTime) {
        setAnchorTime(anchorTime);
        refreshState();
    }

    /**
     * Set a fixed range and derive the anchor time from it.
     * 
     * @param start
     * @param end
     */
    public void zoomTo(double start, double end) {
        // Auto range is switched off first so the range set next stays fixed.
        setAutoRange(false);
        setRange(start, end);
        long s = Math.round(start);
        long e = Math.round(end);
        // The anchor comes from the rounded range ends; unlike updateAnchorTime, the state is not
        // refreshed here.
        long newAnchor = getSessionTimeline().computeAnchor(s, e);
        setAnchorTime(newAnchor);
    }

    public void reapplyState() {
        // The state is picked from the chart's current kind and then applied; the constructor
        // picks a state but does not call apply.
        applyStateForChart();
        currentState.apply();
    }

    /**
     * Applies the duration state that matches the current duration of the chart.
     */
    private void applyStateForChart() {
        // Checked in this order: intraday, secondary intraday, daily when not weekly; anything
        // else, weekly charts included, gets the weekly state.
        if (chartContext.isIntradayChart()) {
            setCurrentState(intradayState);
        } else if (chartContext.isSecondaryIntradayChart()) {
            setCurrentState(secondaryState);
        } else if (chartContext.isDailyChart() && !chartContext.getChartModel().isWeekly()) {
            setCurrentState(dailyState);
        } else {
            setCurrentState(weeklyState);
        }
    }

    /**
     * Return the current state of this axis.
     * 
     * @return state object
     */
    private TickState getCurrentState() {
        // Falls back to DEFAULT when no state is set, so callers never see null.
        return currentState != null ? currentState : TickState.DEFAULT;
    }

    /**
     * Set the current state. Only set if the given state is different.
     * 
     * @param newState new state object
     */
    private void setCurrentState(TickState newState) {
        // States are compared by reference.
        if (currentState != newState) {
            currentState = newState;
        }
    }

    /**
     * Start and end times are taken from the current tick state.
     */
    public long getStartTime() {
        TickState state = getCurrentState();
        return state.getStartTime();
    }

    public long getEndTime() {
        TickState state = getCurrentState();
        return state.getEndTime();
    }

    /**
     * Collect the ticks of the session unit, then restore the previous unit and the auto
     * tick unit selection.
     */
    private void appendTicks(List<TimeTick> labels, Graphics2D g2,
            Rectangle2D adjustedPlotArea, Rectangle2D dataArea,
            Rectangle2D originalPlotArea, RectangleEdge edge, long anchorValue) {
        List<TimeTick> ticks;
        // The old unit is saved so auto selection can be restored to it once the session ticks are
        // collected.
        DateTickUnit oldTickUnit = getTickUnit();

        // The session unit is set with auto selection turned off, so the recursive call uses it as
        // is.
        setTickUnit(sessionTickUnit, false, true);
        ticks = appendTicks(g2, adjustedPlotArea, dataArea, originalPlotArea, edge,
                anchorValue);
        labels.addAll(ticks);

        // Auto selection is turned back on first, then the old unit is restored without turning it
        // off again.
        setAutoTickUnitSelection(true, false);
        setTickUnit(oldTickUnit, false, false);
    }

    /**
     * Static entry point that refreshes the axis's label font from the current daily-lineup flag.
     */
    static void onFontSettingsChanged(TradingDayAxis axis) {
        axis.refreshLabelFont();
    }
}
