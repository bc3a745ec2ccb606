/*
 * Builds a tooltip for one item of a SeriesCollection: a time heading from the item's timestamp,
 * the series' chain name, and one table row holding the item's value. That value is written
 * through the volume helper, so it is labelled Vol. startNew decides whether the html tags
 * surround the output. Outside debugMode, a dataset that is not a series collection yields an
 * empty string.
 */
package com.ib.chart.charting.tooltip;

import solleza.ChartContext;
import solleza.ChartHost;
import solleza.ItemFormatter;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;

import cybezo.data.series.SeriesCollection;
import cybezo.data.series.SeriesItems;

import jmarketrules.FilterOptions;

import belvalio.chart.TwsGraphSettings;

import org.jfree.data.xy.XYDataset;

public class DateValueTooltip extends BaseTooltipRenderer {

  public DateValueTooltip(DateFormat dateFormat, ChartContext context, ChartHost client, TooltipAvailability filter) {
    super(dateFormat, context, client, filter, NumberFormat.getNumberInstance());
  }

  @Override
  public String createToolTip(XYDataset dataset, int seriesIndex, int itemIndex, boolean startNew) {
    final StringBuilder sb = new StringBuilder();
    if (debugMode || dataset instanceof SeriesCollection) {
      final SeriesCollection collection = (SeriesCollection) dataset;
      final SeriesItems items = collection.getItems(seriesIndex);

      final TwsGraphSettings settings = context.getMetaData(items.getId()).getSettings();
      // Missing settings give an empty string, returned before any HTML is opened.
      if (settings == null) return sb.toString();

      if (startNew) {
        beginHtml(sb);
      }

      // The bar size is converted from seconds to milliseconds for the time formatter.
      appendItem(sb, ItemFormatter.formatTime(new Date(items.getTime(itemIndex)), dateFormat, context.getBarSizeSeconds() * 1000L));

      final String chainName = collection.getChainName(seriesIndex);
      if (debugMode) return chainName;

      appendPre(sb, chainName);
      beginTable(sb);

      final FilterOptions options = settings.getFilterOptions(contract);
      final double itemValue = items.getValue(itemIndex);
      // The item value is boxed to a Double and shown as a Vol row; a value equal to
      // Double.MAX_VALUE writes nothing.
      appendVolume(sb, itemValue, options, settings);

      endTable(sb);

      if (startNew) {
        endHtml(sb);
      }
    }
    return sb.toString();
  }
}
