/*
 * Orders located rectangles by their coordinate along an angular direction, largest first, using
 * the legend box's axis lookup.
 */
package com.ib.chart.charting.rendering;

import java.util.Comparator;

class DirectionComparator implements Comparator<LocatedRect> {

  final GraphRenderAdapter.AngularDirection direction;
  final LegendBox placer;

  DirectionComparator(LegendBox placer, GraphRenderAdapter.AngularDirection direction) {
    this.placer = placer;
    this.direction = direction;
  }

  @Override
  public int compare(LocatedRect first, LocatedRect second) {
    // Subtracting first from second gives descending order; the difference is truncated to int, so
    // two values less than one unit apart compare as equal.
    return (int) (LegendBox.axisValue(direction, second.bounds) - LegendBox.axisValue(direction, first.bounds));
  }
}
