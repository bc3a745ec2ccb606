/*
 * Chooses the paint for a high-low item, first from the item's own state and then from its price
 * change. The PaintScheme supplies the shadow, up, down and selected paints, and the ColorSelector
 * maps custom item colors. getPaintForItem calls getItemPaint and falls back to getChangePaint
 * when that returns null.
 */
package com.ib.chart.charting.rendering;

import com.ib.chart.charting.ColorSelector;

import solleza.data.HighLowDataItem;

import java.awt.Paint;

import jutils.Colors;

public class HighLowPaintProvider implements ItemPaintSource {

   private final PaintScheme palette;

   private final ColorSelector colorMap;

   public ColorSelector getColorMap() {
      return colorMap;
   }

   public HighLowPaintProvider(PaintScheme palette, ColorSelector colorMap) {
      this.palette = palette;
      this.colorMap = colorMap;
   }

   @Override
   public Paint getItemPaint(HighLowDataItem item, boolean fGain) {
      Paint paint = null;
      if (item.isMarked()) {
         if (fGain && palette.getShadowPaint() != null) {
            paint = palette.getShadowPaint();
         } else if (item.hasCustomColor()) {
            paint = colorMap.getColor(item.getChartColor());
         } else if (!item.isFlagged()) {
            return paint;
         } else {
            paint = Colors.FLAGGED;
         }
      } else if (item.hasCustomColor()) {
         paint = colorMap.getColor(item.getChartColor());
      } else if (!item.isFlagged()) {
         return paint;
      } else {
         paint = Colors.FLAGGED;
      }

      return paint;
   }

   @Override
   public Paint getPaintForItem(HighLowDataItem item, boolean fGain) {

      Paint paint = getItemPaint(item, fGain);
      if (paint == null) {
         return getChangePaint(item.getOpen(), item.getClose());
      } else {
         return paint;
      }
   }

	@Override
	public Paint getChangePaint(double openPrice, double closePrice) {
		Paint paint = null;
		if (closePrice < openPrice) {
			paint = palette.getDownPaint();
		} else if (openPrice < closePrice) {
			paint = palette.getUpPaint();
		} else {
			paint = palette.getSelectedPaint();
		}
		return paint;
	}
}
