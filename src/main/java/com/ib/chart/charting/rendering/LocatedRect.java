/*
 * Pairs a rectangle's bounds with an integer index and the legend box it belongs to.
 */
package com.ib.chart.charting.rendering;

import java.awt.geom.Rectangle2D;

class LocatedRect {
  public final Rectangle2D bounds;
  public final int index;
  final LegendBox placer;

  public LocatedRect(LegendBox placer, Rectangle2D rect, int index) {
    this.placer = placer;
    this.bounds = rect;
    this.index = index;
  }
}
