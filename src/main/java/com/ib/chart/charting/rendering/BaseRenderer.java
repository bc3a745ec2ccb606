/*
 * Shared formatting base for chart renderers: it holds the chart host plus a number format and a
 * date format, and turns values, sizes, prices and item times into label text. resolveUnit picks
 * an optional display unit from the graph settings, and formatValue, formatNumber and formatPrice
 * use that unit in place of the plain number format. Double.MAX_VALUE acts as a no-value marker:
 * resolveUnit skips scaling on it, formatNumber returns null for it and formatPrice returns "n/a".
 * Item labels come from a ChartDatasetBridge series, and any other dataset gets an empty label.
 */
package com.ib.chart.charting.rendering;

import com.ib.chart.bridge.ChartDatasetBridge;

import solleza.ChartHost;
import solleza.ItemFormatter;
import solleza.data.HighLowDataItem;
import solleza.data.HighLowDataSeries;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.Date;
import java.util.TimeZone;

import jclient.Contract2;
import jclient.ValueFormatter;

import ji18n.Language;

import cybezo.data.series.SeriesItems;
import jmarketrules.FilterOptions;
import belvalio.chart.TwsGraphSettings;

import jutils.ArrayUtils;
import jutils.TickLabel;

import org.jfree.data.xy.XYDataset;

import obtator.jutils.TimeFormatter;

public class BaseRenderer {
   /** Switch the renderers test to take their short paths (off in normal runs). */
   public static boolean fastPath;

   private static final String NA_TEXT = "n/a";

   /**
    * Built once when the class loads, so the translation uses the language that is active at that
    * moment.
    */
   private static final String CLIPPED_SUFFIX = " (" + Language.translate("Clipped") + ")";

   protected final ChartHost contract;

   protected final NumberFormat numberFormat;

   protected final DateFormat dateFormat;

   public BaseRenderer(ChartHost contract, NumberFormat numberFormat, DateFormat dateFormat) {
      this.contract = contract;
      this.numberFormat = numberFormat;
      this.dateFormat = dateFormat;
   }

   /**
    * Returns null when units are disabled in the display options. Otherwise it returns the
    * contract's filter options, auto-scaled to maxValue only when neither SIQ nor fixed unit is
    * set and maxValue is positive and not the MAX_VALUE marker.
    */
   protected FilterOptions resolveUnit(TwsGraphSettings graphSettings, double maxValue) {

      FilterOptions unit = null;
         if ((graphSettings.getDisplayOptions().isUnitEnabled())) {
            unit = graphSettings.getFilterOptions(contract);
            boolean SIQ = graphSettings.getDisplayOptions().isSiq();
            boolean auto = !SIQ && !graphSettings.getDisplayOptions().isFixedUnit();
            // scale the unit to the largest value when auto is on
            if ((unit != null) && (maxValue != Double.MAX_VALUE) && ((maxValue > 0))) {
               unit = (!auto ? unit : unit.autoScale(maxValue));
            }
         }

      return unit;
   }

   /**
    * With no unit, useSymbol picks the chart contract's price format over numberFormat, and a null
    * numberFormat falls back to Double.toString. A unit scales the value before formatting it.
    */
   protected String formatValue(double value, FilterOptions unit, boolean useSymbol, boolean isClipped) {
      String result;
      if (unit == null) {
         if (useSymbol) {
            result = contract.getChartContext().getContract().getPriceFormatter().format(value);
         } else {
            // A value that ArrayUtils.isValid rejects gives a null result here instead of
            // formatted text.
            result = ((!(ArrayUtils.isValid(value)) ? null : numberFormat == null ? Double.toString(value) : numberFormat.format(value)));
         }
      } else {
         result = unit.format(unit.scale(value));
      }
      if (isClipped) {
         result += CLIPPED_SUFFIX;
      }
      return result;
   }

   /**
    * Applies the contract multiplier first when it is enabled; for example, 2.5 with multiplier
    * 100 becomes 250. A zero value, or a contract without the size formatter, then uses the
    * rounded unit format when a unit is given, or else numberFormat or Double.toString. Any other
    * value goes through the contract's size formatter, and MAX_VALUE yields null.
    */
   protected String formatNumber(Number value, TwsGraphSettings settings, FilterOptions unit) {

      String result = null;

      if ((value != null)) {
         double d = value.doubleValue();

            if (settings.getDisplayOptions().useMultiplier()) {
               double multiplier = settings.getMultiplier(contract);
               d *= multiplier;
            }
            Contract2 contractClient = settings.getContractFor(this.contract);
            if (d != Double.MAX_VALUE) {
               // the size formatter handles every non-zero value
               if (!contractClient.getDisplayFlags().useSizeFormatter() || (d == 0)) {
                  if (unit != null) {
                     result = FilterOptions.formatRounded(Math.round(d));
                  } else {
                     if (numberFormat == null) {
                        result = Double.toString(d);
                     } else {
                        result = numberFormat.format(d);
                     }
                  }
               } else {
                  result = contractClient.getFormats().getSizeFormatter().format(d);
               }
            }
      }
      return result;
   }

   /**
    * Returns "n/a" for null, NaN, infinite or MAX_VALUE. A unit formats the raw double without
    * scaling it; without a unit the Number's own toString is used, so Integer 5 prints "5" while
    * Double 5 prints "5.0".
    */
   protected String formatPrice(Number value, FilterOptions unit1) {
      String result = NA_TEXT;
      if (value == null) {
         return result;
      }
      double d = value.doubleValue();
      if (Double.isNaN(d)) {
         return result;
      }
      if (Double.isInfinite(d)) {
         return result;
      }
      if (Double.MAX_VALUE != d) {
         if (unit1 != null) {
            result = unit1.format(d);
         } else {
            result = value.toString();
         }
      }
      return result;
   }

   /**
    * The row selects the series and the column selects the item within it. A null series or a
    * dataset that is not a bridge gives an empty label with a null value.
    */
   public TickLabel getItemLabel(XYDataset dataset, int row, int column) {
      if (dataset instanceof ChartDatasetBridge) {
        HighLowDataSeries series = ((ChartDatasetBridge) dataset).getSeries(row);
        if ((series != null)) {
           HighLowDataItem item = series.getItem(column);
           return formatItemLabel(series, item);
        }
      }
      return new TickLabel("", null);
   }

   protected TickLabel formatItemLabel(HighLowDataSeries series, HighLowDataItem item) {
      return ItemFormatter.createLabel(item, dateFormat, series.getInterval());
   }

   /**
    * Falls back to defaultTime when the series is null or the item index is at or past its size.
    */
   public long getSeriesTime(SeriesItems series, int item, long defaultTime) {

      if ((series != null) && (series.size() > item)) {
         return series.getItem(item).getTime();
      }
      return defaultTime;
   }

   protected TickLabel formatSeriesTime(SeriesItems series, int item, long resolution) {
      // Long.MAX_VALUE is the time used for a missing item, and the resolution is multiplied by
      // 1000 before it becomes the label interval, so 60 is passed as 60000.
      return ItemFormatter.createLabel(new Date(getSeriesTime(series, item, Long.MAX_VALUE)), dateFormat, (resolution * 1000l));
   }

   protected String formatTimeOfDay(TickLabel label) {
      // Formats the label's value in the date format's time zone, so it matches the zone used by
      // the other date labels.
      return TimeFormatter.format(dateFormat.getTimeZone(), label.getValue(), 0);
   }

   protected TimeZone getTimeZone() {
      return dateFormat.getTimeZone();
   }
}
