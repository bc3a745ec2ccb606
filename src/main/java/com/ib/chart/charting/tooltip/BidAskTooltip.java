/*
 * Fills the tooltip table for one high-low bar with bid and ask statistics. High is shown as
 * maximum ask, low as minimum bid, open as time-averaged bid and close as time-averaged ask,
 * followed by volume. The item's valid flag gates the ask rows and its active flag gates the bid
 * rows.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.ChartDatasetBridge;

import solleza.ChartContext;
import solleza.ChartHost;
import solleza.data.HighLowDataItem;

import java.text.DateFormat;

import jmarketrules.FilterOptions;

import belvalio.chart.TwsGraphSettings;

import jutils.ArrayUtils;

public class BidAskTooltip extends SeriesTooltipBase implements TooltipManager {

  public BidAskTooltip(DateFormat dateFormat, ChartContext context, ChartHost client, TooltipAvailability filter) {
    super(dateFormat, context, client, filter);
  }

  @Override
  protected void appendBody(StringBuilder sb, ChartDatasetBridge bridge, int seriesIndex, int itemIndex, HighLowDataItem item, FilterOptions options, TwsGraphSettings twsGraphSettings) {
    final String maxAsk = formatQuote(item.getHigh(), options);
    final String minBid = formatQuote(item.getLow(), options);
    final String timeAvgBid = formatQuote(item.getOpen(), options);
    final String timeAvgAsk = formatQuote(item.getClose(), options);
    final String volume = formatNumber(bridge.getVolume(seriesIndex, itemIndex), twsGraphSettings, options);
    final boolean isAskSeries = item.isValid();
    final boolean isBidSeries = item.isActive();

    appendRowIf(sb, "Max_Ask", maxAsk, isAskSeries);
    appendRowIf(sb, "Min_Bid", minBid, isBidSeries);
    appendRowIf(sb, "Time_Avg_Bid", timeAvgBid, isBidSeries);
    appendRowIf(sb, "Time_Avg_Ask", timeAvgAsk, isAskSeries);
    appendRow(sb, "Vol", volume);
  }

  protected String formatQuote(double value, FilterOptions options) {
    // When filter options are present, the value is normalized and then formatted by them. Without
    // options, a valid value falls back to Double.toString, and an invalid value yields null,
    // which appendRow skips.
    if (debugMode || options != null) {
      return options.format(options.normalize(value));
    }

    if (debugMode || ArrayUtils.isValidValue(value)) {
      return Double.toString(value);
    }
    return null;
  }

  private void appendRowIf(StringBuilder sb, String label, String value, boolean flag) {
    // A false flag drops the row even when a value is present.
    if (!flag) return;
    appendRow(sb, label, value);
  }
}
