/*
 * Places small 8x8 icon markers for chart items, reusing one marker per base item across passes
 * through itemMap. addIconItem builds action markers with a normal and a hover image, and
 * addHtmlItem builds passive markers whose text is an HTML table. Both hand the marker to the
 * QuoteItemSink and return the x position advanced by the icon width plus padding, so repeated
 * calls lay icons out left to right.
 */
package com.ib.chart.charting.rendering;

import java.awt.Image;
import java.text.DateFormat;
import java.text.NumberFormat;

import javax.swing.Icon;
import javax.swing.ImageIcon;

import com.ib.chart.charting.ChartContext;
import com.ib.chart.charting.plot.ItemCollection;
import com.ib.chart.charting.plot.PlotItem;
import com.ib.chart.charting.quote.QuoteItemSink;

import trader.action.TradeAction;
import trader.common.IconResources;

public class LabelRenderer extends BaseRenderer {

   protected static final int ICON_WIDTH = 8;

   protected static final int ICON_HEIGHT = 8;

   protected static final int PADDING = 3;

   protected final ChartContext chart;

   /**
    * Markers are looked up by their base object when they are reused, and found by series and item
    * index in findItem.
    */
   protected final ItemCollection<ImageRectMarker> itemMap = new ItemCollection<>();

   public PlotItem findItem(int series, int itemIndex) {
      return itemMap.find(series, itemIndex);
   }

   public LabelRenderer(ChartContext chart) {
      // Uses the locale's number format and the date format from the chart's formatting.
      this(chart, NumberFormat.getNumberInstance(), chart.getFormatting().getDateFormat());
   }

   public LabelRenderer(ChartContext chart, NumberFormat numberFormat, DateFormat dateFormat) {
      super(chart.getChartHost(), numberFormat, dateFormat);
      this.chart = chart;

   }

   /**
    * Returns xPos + 11 (width 8 plus padding 3). An existing marker is only moved, so it keeps the
    * name and action it was created with.
    */
   protected int addIconItem(final Object baseItem, final QuoteItemSink itemCollector, int xPos,
                             int yPos, final String name, TradeAction action) {

      // Render icon
      ImageRectMarker iconRect = itemMap.lookup(baseItem);
      if (iconRect == null) {
         Image image = toImage(IconResources.ACTION.getIcon());
         iconRect = new ActionMarker(this, baseItem, chart, image, name, xPos, yPos, ICON_WIDTH, ICON_HEIGHT, action);
         Image imageHover = toImage(IconResources.ACTION.getHoverIcon());
         iconRect.setHoverImage(imageHover);
      } else {
         iconRect.setPosition(xPos, yPos);
      }
      itemCollector.addItem(iconRect);
      itemMap.add(iconRect);
      xPos += ICON_WIDTH + PADDING;
      return xPos;
   }

   private Image toImage(Icon icon) {
      // The cast only holds when IconResources returns ImageIcon instances; any other Icon throws
      // ClassCastException.
      return ((ImageIcon) icon).getImage();
   }

   protected int addHtmlItem(final Object baseItem, final QuoteItemSink itemCollector, int xPos,
                          int yPos, StringBuilder builder, Image image) {

      // Render icon
      ImageRectMarker iconRect = itemMap.lookup(baseItem);
      // The builder is expected to hold table rows. The body is rebuilt on every call, so a reused
      // marker gets the new text as well as the new position.
      String body = "<html><table>" + builder.toString() + "</table></html>";
      if (iconRect == null) {
         iconRect = new PassiveMarker(this, baseItem, chart, image, body, xPos, yPos, ICON_WIDTH, ICON_HEIGHT);
      } else {
         iconRect.setPosition(xPos, yPos);
         iconRect.setText(body);
      }
      itemCollector.addItem(iconRect);
      itemMap.add(iconRect);
      xPos += ICON_WIDTH + PADDING;
      return xPos;
   }

}
