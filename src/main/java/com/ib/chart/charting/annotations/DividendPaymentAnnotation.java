/*
 * Shows a cash dividend in two ways: as an orange pointer annotation, through the superclass, and
 * as a three-rectangle bar shape drawn by drawDividend. drawDividend places the shape either by
 * data rank or by time on the domain axis. It records the middle bar's pixel x in barX and
 * registers a DelegatingChartEntity over that bar. Hovering or selecting that entity calls back
 * into select, clear and isSelected, which drive the plot's dividend tooltip. barX also decides
 * highlighting and is what getIndex returns.
 */
package com.ib.chart.charting.annotations;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.ColorSelector;
import com.ib.chart.charting.plot.CandlePlot;

import feature.mt.shared.history.Adjustment.DividendPaymentType;

import solleza.data.HighLowDataItem;

import java.awt.AlphaComposite;
import java.awt.Color;
import java.awt.Composite;
import java.awt.Graphics2D;
import java.awt.Shape;
import java.awt.geom.Rectangle2D;

import jclient.Contract2;

import cybezo.data.series.SeriesItems;
import cybezo.settings.ConstantChartColor;

import jutils.ArrayUtils;
import jutils.TradingTime;

import org.jfree.chart.axis.ValueAxis;
import org.jfree.chart.entity.ChartEntity;
import org.jfree.chart.entity.EntityCollection;
import org.jfree.chart.plot.PlotRenderingInfo;
import org.jfree.data.Range;
import org.jfree.ui.RectangleEdge;

import com.ib.chart.charting.tooltip.DelegatingChartEntity;
import com.ib.chart.charting.tooltip.TooltipHandler;

public class DividendPaymentAnnotation extends DividendPointerAnnotation implements AnnotationMarker, TooltipHandler {
    /**
     * Contract read from the chart context at construction and handed unchanged to the dividend
     * tooltip on each select.
     */
    private final Contract2 tooltipStyle;
    /**
     * Formatted amount without the "D " prefix, as shown in the tooltip.
     */
    private final String label;
    private final String currency;
    private final double price;
    private final DividendPaymentType paymentType;

    /**
     * Left pixel x of the middle bar from the last drawDividend that got past its early returns; 0
     * before any such draw.
     */
    private int barX;

    DividendPaymentAnnotation(final CandlePlot candlePlot,
            final double amount, final String unit, final String currency,
            final TradingTime ets, final boolean showLabel,
            final ColorSelector colorSelector, final DividendPaymentType paymentType) {
        super(candlePlot,
              "D " + formatLabel(amount, unit, currency),
              buildTooltip(DividendAnnotations.getCashDividendLabel(),
                           formatLabel(amount, unit, currency),
                           DividendAnnotations.getExDateLabel(),
                           ets),
              ets.getTimeInMillis(),
              showLabel,
              colorSelector.getColor(ConstantChartColor.orangeBlack));
        tooltipStyle = candlePlot.getChartContext().getContractSource().getContract();
        label = formatLabel(amount, unit, currency);
        this.currency = currency;
        this.price = amount;
        this.paymentType = paymentType;
    }

    /**
     * USD returns early as "$" plus the amount format, so unit and currency are ignored for it.
     * Otherwise the price format is used and the currency follows after a space, unless
     * ArrayUtils.isSame matches unit and currency or the currency is empty: unit "EUR", currency
     * "GBP" gives the formatted amount then " GBP".
     */
    private static String formatLabel(final double amount, final String unit, final String currency) {
        final String amountS;
        if (ArrayUtils.isEqual("USD", currency)) {
            return formatPrice(amount);
        } else {
            amountS = DividendAnnotations.getPriceFormat().format(amount);
        }

        final String currencyS;
        if (ArrayUtils.isSame(unit, currency)) {
            currencyS = "";
        } else {
            currencyS = currency;
        }

        final StringBuilder labelBuffer = new StringBuilder(amountS);
        if (ArrayUtils.isNotEmpty(currencyS)) {
            labelBuffer.append(" ").append(currencyS);
        }
        return labelBuffer.toString();
    }

    private static String formatPrice(final double amount) {
        return "$" + DividendAnnotations.getAmountFormat().format(amount);
    }

    /**
     * Returns null and adds nothing when the chart keeps no entity collection; otherwise the
     * entity routes events on the area back to this object.
     */
    private ChartEntity addEntity2(final Shape area, final PlotRenderingInfo info) {
        final EntityCollection entities = info.getOwner().getEntityCollection();
        if (entities == null) {
            return null;
        }
        final ChartEntity entity = new DelegatingChartEntity(area, this);
        entities.add(entity);
        return entity;
    }

    @Override
    public void select(final int x, final int y) {
        // USD goes to the tooltip as a null currency; any other currency is passed unchanged.
        String dividendCurrency = currency;
        if (ArrayUtils.isEqual("USD", dividendCurrency)) {
            dividendCurrency = null;
        }
        getPlot().getDividendTooltip().showDividend(x, y, tooltipStyle, label, paymentType, dividendCurrency);
    }

    @Override
    public void clear() {
        getPlot().getDividendTooltip().hideWindow();
    }

    @Override
    public boolean isSelected() {
        return getPlot().getDividendTooltip().isVisible();
    }

    @Override
    public boolean isDynamic() {
        return true;
    }

    @Override
    public boolean isStatic() {
        return false;
    }

    public double getPrice() {
        return price;
    }

    public DividendPaymentType getPaymentType() {
        return paymentType;
    }

    /**
     * Draws a horizontal piece at the close level, a vertical middle bar as tall as the amount in
     * pixels, and a horizontal piece at that bar's bottom. It returns without drawing or adding an
     * entity when the time is off the axis or required data is missing.
     */
    public void drawDividend(final Graphics2D g2d, final CandlePlot plot,
            final Rectangle2D dataArea, final ValueAxis domainAxis, final ValueAxis rangeAxis,
            final PlotRenderingInfo info) {
        final long dividendTime = (long)getX();
        final Range range = domainAxis.getRange();
        if (!range.contains(dividendTime)) {
            return;
        }

        final ChartContext chartContext = plot.getChartContext();

        // Converts the amount to a pixel length of at least 2 so tiny dividends stay visible: 0.01
        // at 50 px per unit gives 0.5, truncated to 0, raised to 2.
        int height = (int)rangeAxis.lengthToJava2D(price, dataArea, RectangleEdge.RIGHT);
        if (height < 2) {
            height = 2;
        }
        final int width = chartContext.getBarWidth();
        Rectangle2D left;
        Rectangle2D middle;
        Rectangle2D right;
        if (chartContext.getChartSettings().isRankBased()) {
            // Rank mode needs the item at the dividend time and the one before it; if either is
            // missing or has rank Integer.MAX_VALUE, nothing is drawn.
            final HighLowDataItem dayClose = chartContext.getDataModel().getItemAt(dividendTime);
            final HighLowDataItem close = chartContext.getDataModel().getPreviousItem(dayClose);
            if (dayClose == null || close == null
                    || dayClose.getRank() == Integer.MAX_VALUE || close.getRank() == Integer.MAX_VALUE) {
                return;
            }
            // With hide-within-bar on, a dividend time strictly between the item's effective and
            // end times draws nothing.
            if (chartContext.getChartSettings().isHideWithinBar()
                    && dayClose.getEffectiveTime() < dividendTime
                    && dayClose.getEndTime() > dividendTime) {
                return;
            }

            final int dayCloseRank = dayClose.getRank();
            final int closeRank = close.getRank();
            // Centres the middle bar between the two ranks: closeRank 100, dayCloseRank 120 and
            // width 6 give barX 107, a bar from 107 to 113. Left then spans 94 to 113 and right
            // 107 to 127, both 2 px high.
            barX = (dayCloseRank + closeRank - width) / 2;
            final int y = (int)rangeAxis.valueToJava2D(close.getClose(), dataArea, RectangleEdge.RIGHT);
            left = new Rectangle2D.Double(
                closeRank - width,
                y,
                barX - closeRank + 2 * width,
                2);
            middle = new Rectangle2D.Double(
                barX,
                y,
                width,
                height);
            right = new Rectangle2D.Double(
                barX,
                y + height - 2,
                (dayCloseRank - closeRank + 3 * width + 1) / 2 + 1,
                2);
        } else {
            // Time mode uses the first series; the candle time for the dividend must be valid,
            // strictly after the axis lower bound and found in the items.
            final SeriesItems candles = chartContext.getDataModel().getSeriesGroup().getSeries(0).getItems();
            final long pointTime = candles.getPointTime(dividendTime);
            if (!ArrayUtils.isValid(pointTime)) {
                return;
            }
            if (domainAxis.getRange().getLowerBound() < pointTime) {
                final int index = candles.indexOf(pointTime);
                if (index < 0) {
                    return;
                }
                final int y = (int)rangeAxis.valueToJava2D(
                    candles.getItem(index).getClose(),
                    dataArea,
                    RectangleEdge.RIGHT);
                // The middle bar is centred on the dividend time's pixel. Left runs from the
                // candle's pixel to that point, right from 2 px past barX to the next time's
                // pixel, and both are as thick as a bar.
                final int rightX = (int)domainAxis.valueToJava2D(dividendTime, dataArea, RectangleEdge.BOTTOM);
                barX = rightX - width / 2;
                final int leftX = (int)domainAxis.valueToJava2D(pointTime, dataArea, RectangleEdge.BOTTOM);
                final int rightMargin = (int)domainAxis.valueToJava2D(candles.getNextTime(dividendTime), dataArea, RectangleEdge.BOTTOM);
                left = new Rectangle2D.Double(
                    leftX,
                    y,
                    rightX - leftX,
                    width);
                middle = new Rectangle2D.Double(
                    barX,
                    y,
                    width,
                    height);
                right = new Rectangle2D.Double(
                    barX + 2,
                    y + height - 2,
                    rightMargin - barX - 2,
                    width);
            } else {
                return;
            }
        }

        // The composite is restored after filling so the 85% alpha used when not highlighted does
        // not carry into later drawing.
        final Composite composite = g2d.getComposite();
        // Long.MAX_VALUE means no hover; a hover exactly on barX paints the brighter colour at
        // full opacity.
        final boolean highlighted = chartContext.getHoverX() != Long.MAX_VALUE
                && chartContext.getHoverX() == barX;
        final Color color = chartContext.getColorScheme().getColor(chartContext.getChartStyle().getDividendColor());
        if (highlighted) {
            g2d.setPaint(color.brighter());
        } else {
            g2d.setComposite(AlphaComposite.getInstance(AlphaComposite.SRC_OVER, 0.85f));
            g2d.setPaint(color);
        }
        g2d.fill(left);
        g2d.fill(middle);
        g2d.fill(right);
        g2d.setComposite(composite);

        // The hit area is the middle bar widened by 1 px on each side.
        final Shape area = new Rectangle2D.Double(
            middle.getX() - 1,
            middle.getY(),
            middle.getWidth() + 2,
            middle.getHeight());
        addEntity2(area, info);
    }

    /**
     * Returns the pixel position from the last draw, not a data index.
     */
    @Override
    public int getIndex() {
        return barX;
    }
}
