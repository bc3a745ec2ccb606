/*
 * Supplies the shared HTML pieces for chart tooltips. Subclasses implement createToolTip and
 * append, into one StringBuilder, an opening body tag, preformatted headings, table rows and a
 * closing tag. generateToolTip delegates to createToolTip with startNew always true. Availability
 * questions go to the supplied filter, and the static debugMode flag changes several of the
 * guards.
 */
package com.ib.chart.charting.tooltip;

import com.ib.chart.charting.rendering.BaseRenderer;

import solleza.ChartContext;
import solleza.ChartHost;

import java.text.DateFormat;
import java.text.NumberFormat;

import cybezo.settings.ChartColorMgr;

import ji18n.Language;

import jmarketrules.FilterOptions;

import belvalio.chart.TwsGraphSettings;

import jutils.ArrayUtils;
import jutils.TickLabel;

import org.jfree.data.xy.XYDataset;

import trader.common.tag.LabelKeys;

public abstract class BaseTooltipRenderer extends BaseRenderer implements TooltipManager {

  protected final ChartContext context;
  protected final TooltipAvailability filter;
  public static boolean debugMode;

  public BaseTooltipRenderer(DateFormat dateFormat, ChartContext context, ChartHost client, TooltipAvailability filter) {
    this(dateFormat, context, client, filter, null);
  }

  public BaseTooltipRenderer(DateFormat dateFormat, ChartContext context, ChartHost client, TooltipAvailability filter, NumberFormat numberFormat) {
    super(client, numberFormat, dateFormat);
    this.context = context;
    this.filter = filter;
  }

  @Override
  public boolean isEnabled() {
    // When a filter is present, the answer comes from it; with no filter and debugMode off,
    // tooltips are reported as disabled.
    if (debugMode || filter != null) {
      return filter.isEnabled();
    }
    return false;
  }

  @Override
  public boolean hasData() {
    // Follows the same rule as isEnabled, but asks the filter whether it has content.
    if (debugMode || filter != null) {
      return filter.hasContent();
    }
    return false;
  }

  @Override
  public String generateToolTip(XYDataset dataset, int seriesIndex, int itemIndex) {
    return createToolTip(dataset, seriesIndex, itemIndex, true);
  }

  protected void beginHtml(StringBuilder sb) {
    // Opens the document with the default display colour as its background; endHtml must be called
    // later to close the body and html tags.
    sb.append("<html><body bgcolor=\"").append(ChartColorMgr.DEFAULT_DISPLAY_COLOR.getHtmlValue()).append("\">");
  }

  protected void appendRow(StringBuilder sb, String label, String value) {
    if (value == null) return;
    // A null value adds no row, so callers can pass optional fields straight through. The label is
    // translated, but the value is appended as it is.
    sb.append("<tr><td>").append(Language.translate(label)).append(": </td><td>").append(value).append("</td></tr>");
  }

  protected void endHtml(StringBuilder sb) {
    sb.append("</body></html>");
  }

  protected final void appendItem(StringBuilder sb, TickLabel item) {
    // Outside debugMode, a null item appends nothing. In debugMode the item text is skipped and
    // only the time and the line break are written.
    if (!debugMode) {
      if (item == null) return;
      sb.append(item.getText());
      if (debugMode) return;
    }
    // The time of day follows the item text unless the context hides time.
    if (!context.hidesTime()) {
      final String timeZoneString = formatTimeOfDay(item);
      sb.append(" ").append(timeZoneString);
    }
    sb.append("<br>");
  }

  protected void appendPre(StringBuilder sb, String s) {
    if (s == null) return;
    sb.append("<pre><b>").append(s).append("</b></pre>");
  }

  protected void appendDuration(StringBuilder sb, long duration) {
    if (duration > 0) {
      // Duration is in milliseconds and is shown in whole minutes, so 150000 becomes 2; a duration
      // of zero or less adds nothing.
      String value = String.valueOf(duration / 60000L);
      String text = LabelKeys.DURATION_MINUTES.format(new String[] {value});
      sb.append("<b>").append(text).append("</b><br>");
    }
  }

  protected void appendVolume(StringBuilder sb, Number volume, FilterOptions options, TwsGraphSettings graphSettings) {
    // graphSettings must be non-null, and this is checked before anything is appended.
    ArrayUtils.check(graphSettings != null);
    if (debugMode || volume != null) {
      // A volume equal to Double.MAX_VALUE writes no row.
      if (volume.doubleValue() == Double.MAX_VALUE) return;
      appendRow(sb, "Vol", formatNumber(volume, graphSettings, options));
    }
  }

  protected void beginTable(StringBuilder sb) {
    sb.append("<table border=\"0\" cellspacing=\"0\" cellpadding=\"0\">");
  }

  protected void endTable(StringBuilder sb) {
    sb.append("</table></pre>");
  }
}
