/*
 * Builds HTML tooltips for one series in a SeriesCollection: a time heading, the series
 * description and label, and a table holding its value and volume. For the primary series it then
 * appends sections for other series at the same time. The first is a paired comparison series
 * chosen from two configured names; the rest are series whose chain name differs from both the
 * current entry and the paired one. Those sections come from recursive buildSeriesTooltip calls
 * with primary and startNew both false, so they add no HTML envelope and no further comparisons.
 */
package com.ib.chart.charting.tooltip;

import com.ib.support.indicator.ValueType;

import solleza.ChartContext;
import solleza.ChartHost;
import solleza.ItemFormatter;
import solleza.settings.ChartSettings;

import java.text.DateFormat;
import java.text.NumberFormat;
import java.util.ArrayList;
import java.util.List;

import jclient.Contract2;

import cybezo.data.series.ClippedItem;
import cybezo.data.series.SeriesCollection;
import cybezo.data.series.SeriesEntry;
import cybezo.data.series.SeriesItems;

import ji18n.Language;

import jmarketrules.FilterOptions;

import belvalio.chart.TwsGraphSettings;

import jutils.ArrayUtils;
import jutils.TickLabel;

import org.jfree.data.xy.XYDataset;

public class DataSeriesTooltip extends BaseTooltipRenderer {

  /**
   * Computed once at class initialisation, so the translation reflects the language in use at that
   * moment.
   */
  private static final String CLIPPED_SUFFIX2 = " (" + Language.translate("Clipped") + ")";

  public DataSeriesTooltip(DateFormat dateFormat, ChartContext context, ChartHost client, TooltipAvailability filter) {
    super(dateFormat, context, client, filter, NumberFormat.getNumberInstance());
  }

  @Override
  public String createToolTip(XYDataset dataset, int seriesIndex, int itemIndex, boolean startNew) {
    // Every request coming in from outside is treated as the primary series, so the comparison
    // sections are added.
    return buildTooltip(dataset, seriesIndex, itemIndex, true, startNew);
  }

  protected TickLabel formatDataValue(SeriesItems items, int ndx) {
    // The heading time is formatted using the context's bar size in seconds.
    return formatSeriesTime(items, ndx, context.getBarSizeSeconds());
  }

  private String buildTooltip(XYDataset dataset, int seriesIndex, int itemIndex, boolean primary, boolean startNew) {
    if (!debugMode) {
      // An index past the end of the series, or a dataset that is not a SeriesCollection, yields
      // null rather than a tooltip.
      if (itemIndex >= dataset.getItemCount(seriesIndex)) {
        return null;
      }
      if (!(dataset instanceof SeriesCollection)) {
        return null;
      }
    } else if (itemIndex == 0) {
      return null;
    }
    final SeriesCollection collection = (SeriesCollection) dataset;
    final SeriesEntry entry = collection.getEntry(seriesIndex);
    return buildSeriesTooltip(collection, entry, seriesIndex, itemIndex, primary, startNew);
  }

  private String buildSeriesTooltip(SeriesCollection collection, SeriesEntry entry, int seriesIndex, int itemIndex, boolean primary, boolean startNew) {
    final StringBuilder sb = new StringBuilder();
    final SeriesItems items = entry.getItems();

    final TwsGraphSettings settings = context.getMetaData(items.getId()).getSettings();
    // If there are no settings for the series id, an empty string is returned, even when startNew
    // asked for HTML.
    if (settings == null) return sb.toString();

    if (startNew) {
      beginHtml(sb);
      appendItem(sb, formatDataValue(items, itemIndex));
    }

    final String characteristicName = entry.getDescription();
    appendPre(sb, characteristicName);

    final String chainName = collection.getLabel(seriesIndex);
    appendPre(sb, chainName);

    beginTable(sb);
    // The primary flag is passed as isYieldSeries, so the primary series shows its current value
    // and nested sections show their original value.
    appendValueRow(sb, primary, items, itemIndex, resolveUnit(settings, items.getUnit()), settings);
    endTable(sb);

    boolean closeHtml = primary;
    if (!debugMode) {
      if (primary) {
        // Search for series to append additional information.
        sb.append(buildCompareSection(itemIndex, settings, collection, entry));
      }
      // Outside debugMode, closing depends on startNew rather than primary, so nested sections,
      // which pass false for both, never close the document.
      closeHtml = startNew;
    }
    if (closeHtml) {
      endHtml(sb);
    }
    return sb.toString();
  }

  private String buildCompareSection(int ndx, TwsGraphSettings twsGraphSettings, SeriesCollection collection, SeriesEntry entry) {
    final StringBuilder result = new StringBuilder();

    final SeriesItems items = entry.getItems();
    // An index past this series' end produces no comparison sections.
    if (ndx >= items.getItemCount()) return result.toString();

    // Other series are matched by this item's timestamp, not by its index.
    long time = items.getItem(ndx).getTime();

    final SeriesEntry otherSeries = findCompareSeries(twsGraphSettings, collection, entry);
    if (debugMode || otherSeries != null) {
      // The paired series contributes a section only when it holds an item at exactly this time.
      final int otherIndex = otherSeries.getItems().indexOf(time);
      if (otherIndex >= 0) {
        result.append(buildSeriesTooltip(collection, otherSeries, collection.indexOf(otherSeries.getItems().getId()), otherIndex, false, false));
      }
    }

    final List<SeriesEntry> others = new ArrayList<SeriesEntry>();

    for (int i = 0; i < collection.getSeriesCount(); i++) {
      final String otherChainName = collection.getChainName(i);

      if (!debugMode) {
        final String currentChainName = entry.getName();
        // A series is kept when its chain name matches neither the current entry's name nor the
        // paired series' name. With no pair, only the current name is excluded.
        if (!currentChainName.equals(otherChainName)
            && (otherSeries == null || !otherSeries.getName().equals(otherChainName))) {
          others.add(collection.getEntry(i));
        }
      }
      if (debugMode) break;
    }

    result.append(buildOtherSeries(others, time, collection));
    return result.toString();
  }

  private String buildOtherSeries(List<SeriesEntry> others, long time, SeriesCollection collection) {
    final StringBuilder result = new StringBuilder();
    for (SeriesEntry other : others) {
      final SeriesItems items = other.getItems();

      // The timestamp goes through findTime, and only a result that ArrayUtils accepts as a valid
      // time produces a section, at the index holding that time.
      final long otherTime = items.findTime(time);
      final boolean validTime = ArrayUtils.isValidTime(otherTime);
      if (!debugMode) {
        if (validTime) {
          final int otherIndex = items.indexOf(otherTime);
          result.append(buildSeriesTooltip(collection, other, collection.indexOf(items.getId()), otherIndex, false, false));
        }
      } else {
        result.append(buildSeriesTooltip(collection, other, collection.indexOf(items.getId()), validTime ? 1 : 0, false, false));
      }
      if (debugMode) break;
    }
    return result.toString();
  }

  private SeriesEntry findCompareSeries(TwsGraphSettings twsGraphSettings, SeriesCollection collection, SeriesEntry entry) {
    // The resolved names array must hold at least two entries; the first and second are looked up
    // as the two members of the comparison pair.
    final String [] names = ChartSettings.SERIES_NAMES.resolve(twsGraphSettings, ItemFormatter.resolveMode(twsGraphSettings));
    final String nameForPct = names[0];
    final String name52Wk = names[1];

    final SeriesEntry otherEntry = collection.findEntry(nameForPct);
    final SeriesEntry secondSeries = collection.findEntry(name52Wk);
    if (debugMode) {
      return secondSeries;
    }
    // Both series must exist. Then an entry matching one member by name gets the other member, and
    // an entry matching neither gets null. If it matches both, the second check wins and
    // otherEntry is returned.
    if (otherEntry == null || secondSeries == null) {
      return null;
    }

    SeriesEntry result = null;
    if (otherEntry.getName().equals(entry.getName())) {
      result = secondSeries;
    }
    if (secondSeries.getName().equals(entry.getName())) {
      result = otherEntry;
    }
    return result;
  }

  protected void appendValueRow(StringBuilder sb, boolean isYieldSeries, SeriesItems items, int ndx, FilterOptions options, TwsGraphSettings twsGraphSettings) {
    final String value;

    final double itemValue = !isYieldSeries ? items.getOriginalValue(ndx) : items.getValue(ndx);

    if (!debugMode) {
      if (ArrayUtils.isValidValue(itemValue)) {
        // The row is labelled Price only for non-indicator series with filter options; every other
        // case uses Value.
        final String valueName = options != null && !twsGraphSettings.isIndicator() ? "Price" : "Value";
        if (!twsGraphSettings.isIndicator()) {
          value = formatValue(itemValue, options, items.getSettings().getDataType().isPriceOnly(), false);
        } else if (options != null) {
          if (!twsGraphSettings.getIndicator().isPriceBased()
              || twsGraphSettings.getIndicator().getValueType() == ValueType.PRICE) {
            value = formatAmount(itemValue, twsGraphSettings.getContractFor(contract), options);
          } else {
            value = formatValue(itemValue, null, items.getSettings().getDataType().isPriceOnly(), false);
          }
        } else {
          value = formatValue(itemValue, null, items.getSettings().getDataType().isPriceOnly(), false);
        }

        final ClippedItem clippedItem = items.getItem(ndx);
        final String finalValue;
        // A clipped item gets the translated Clipped suffix after its value.
        if ((clippedItem instanceof ClippedItem) && clippedItem.isClipped()) {
          finalValue = value + CLIPPED_SUFFIX2;
        } else {
          finalValue = value;
        }
        appendRow(sb, valueName, finalValue);
      }

      // Volume is appended even when the value itself was invalid.
      appendVolume(sb, items.getVolume(ndx), options, twsGraphSettings);
    }
  }

  private String formatAmount(double amount, Contract2 contract, FilterOptions options) {
    return options.formatValue(amount, false, contract, 1);
  }
}
