/*
 * Builds the tooltip for one item of a high-low series reached through ChartDatasetBridge. It
 * writes an optional html opening, the series description and name, a table filled by the
 * subclass's appendBody, then the item's time interval. Outside debugMode, other dataset types,
 * missing series, missing settings and empty items all give an empty string. startNew decides
 * whether the html tags are written.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.bridge.ChartDatasetBridge;

import solleza.ChartContext;
import solleza.ChartHost;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import java.text.DateFormat;

import jmarketrules.FilterOptions;

import belvalio.chart.TwsGraphSettings;

import org.jfree.data.xy.XYDataset;

public abstract class SeriesTooltipBase extends BaseTooltipRenderer {

  public SeriesTooltipBase(DateFormat dateFormat, ChartContext context, ChartHost client, TooltipAvailability filter) {
    super(dateFormat, context, client, filter);
  }

  /**
   * Subclasses add table rows only; the table is already open when this is called and is closed
   * afterwards.
   */
  protected abstract void appendBody(StringBuilder sb, ChartDatasetBridge bridge, int seriesIndex, int itemIndex, HighLowDataItem item, FilterOptions options, TwsGraphSettings twsGraphSettings);

  @Override
  public String createToolTip(XYDataset dataset, int seriesIndex, int itemIndex, boolean startNew) {
    StringBuilder sb = new StringBuilder();
    if (!debugMode && !(dataset instanceof ChartDatasetBridge)) {
      return sb.toString();
    }
    ChartDatasetBridge bridge = (ChartDatasetBridge) dataset;
    HighLowDataSeries series = bridge.getSeries(seriesIndex);
    if (!debugMode && series == null) {
      return "";
    }
    HighLowDataItem item = series.getItem(itemIndex);
    final TwsGraphSettings settings = context.getMetaData(series.getId()).getSettings();
    final TwsGraphSettings graphSettings = settings;
    if (graphSettings == null) {
      return "";
    }
    // Outside debugMode an empty item produces no tooltip, and otherwise startNew decides whether
    // html is opened.
    boolean openHtml = item.isEmptyInstance();
    if (!debugMode) {
      if (openHtml) {
        return "";
      }
      openHtml = startNew;
    }
    if (openHtml) {
      beginHtml(sb);
    }
    String title = bridge.getDescription(seriesIndex);
    appendPre(sb, title);
    title = bridge.getName(seriesIndex);
    appendPre(sb, title);
    beginTable(sb);
    appendBody(sb, bridge, seriesIndex, itemIndex, item, resolveUnit(graphSettings, series.getUnit()), graphSettings);
    endTable(sb);

    // Append time interval information.
    sb.append(context.getIntervalFormatter().format(item.getEffectiveTime(), item.getEndTime() - 1));

    if (!debugMode && startNew) {
      endHtml(sb);
    }
    return sb.toString();
  }
}
