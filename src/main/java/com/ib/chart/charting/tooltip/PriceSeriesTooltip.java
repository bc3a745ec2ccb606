/*
 * Narrows the data-series table to one row: the item's value, written through the volume helper.
 * It is therefore labelled Vol, with no Price row and no clipped suffix.
 */
package com.ib.chart.charting.tooltip;

import solleza.ChartContext;
import solleza.ChartHost;

import java.text.DateFormat;

import cybezo.data.series.SeriesItems;

import jmarketrules.FilterOptions;

import belvalio.chart.TwsGraphSettings;

public class PriceSeriesTooltip extends DataSeriesTooltip {
  public PriceSeriesTooltip(DateFormat dateFormat, ChartContext context, ChartHost client, TooltipAvailability filter) {
    super(dateFormat, context, client, filter);
  }

  @Override
  protected void appendValueRow(StringBuilder sb, boolean isYieldSeries, SeriesItems items, int ndx, FilterOptions options, TwsGraphSettings twsGraphSettings) {
    // As in the parent, primary sections show the current value and nested sections show the
    // original value.
    final double itemValue = !isYieldSeries ? items.getOriginalValue(ndx) : items.getValue(ndx);

    appendVolume(sb, itemValue, options, twsGraphSettings);
  }
}
