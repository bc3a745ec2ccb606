/*
 * Fills the tooltip table for one high-low bar with high, low, open and close, followed by volume,
 * WAP and time average where they apply. For price-only data the volume and time-average values
 * become null, and appendRow skips nulls. Whether WAP and time average may appear is read from the
 * context once, at construction.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.ChartDatasetBridge;

import solleza.ChartContext;
import solleza.ChartHost;
import solleza.data.HighLowDataItem;

import java.text.DateFormat;

import jclient.record.MarketDataUnit;

import jmarketrules.FilterOptions;

import belvalio.chart.TwsGraphSettings;

import obtator.jutils.DebugFlags;

public class HighLowTooltip extends SeriesTooltipBase {

  protected boolean showWap;
  protected boolean showAvgTime;

  public HighLowTooltip(DateFormat dateFormat, ChartContext context, ChartHost client, TooltipAvailability filter) {
    super(dateFormat, context, client, filter);

    // Read once here, so later changes in the context are not seen unless these fields are set
    // again.
    showWap = context.isWapShown();
    showAvgTime = context.isTimeAvgShown();
  }

  @Override
  protected void appendBody(StringBuilder sb, ChartDatasetBridge bridge, int seriesIndex, int itemIndex, HighLowDataItem item, FilterOptions options, TwsGraphSettings twsGraphSettings) {
    final boolean isEmpty = twsGraphSettings.getDataType().isPriceOnly();
    // High and low pass their flagged state to formatValue; open and close always pass false.
    final String high = formatValue(item.getHigh(), options, isEmpty, item.isHighFlagged());
    final String low = formatValue(item.getLow(), options, isEmpty, item.isLowFlagged());
    final String open = formatValue(item.getOpen(), options, isEmpty, false);
    final String close = formatValue(item.getClose(), options, isEmpty, false);
    final String volume = isEmpty ? null : formatNumber(bridge.getVolume(seriesIndex, itemIndex), twsGraphSettings, options);

    // Outside debugMode, WAP is shown only when isVolumeVisible allows it.
    final String wap = debugMode || isVolumeVisible(twsGraphSettings) ? formatPrice(item.getWap(), options) : null;

    // Outside debugMode, the time average appears only for data that is not price only and only
    // when the context shows it.
    final boolean showTimeAvg = debugMode ? isEmpty : !isEmpty && showAvgTime;
    final String timeAvg = showTimeAvg ? formatPrice(item.getTimeAvg(), options) : null;

    appendRow(sb, "High", high);
    appendRow(sb, "Low", low);
    appendRow(sb, "Open", open);
    appendRow(sb, "Close", close);
    appendRow(sb, "Vol", volume);
    appendRow(sb, "WAP", wap);
    appendRow(sb, "Time_Avg", timeAvg);
    if (debugMode) {
      DebugFlags.enabled = !DebugFlags.enabled;
    }
  }

  protected boolean isVolumeVisible(TwsGraphSettings graphSettings) {
    final boolean priceOnly = graphSettings.getDataType().isPriceOnly();
    if (debugMode) {
      return priceOnly;
    }
    // Requires data that is not price only, WAP enabled in the context, and a volume unit in the
    // settings.
    return !priceOnly && showWap && graphSettings.hasUnit(MarketDataUnit.VOLUME);
  }
}
