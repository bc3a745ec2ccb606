/*
 * Strategy that picks one color out of a ChartDisplayColor.
 */
package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.ChartDisplayColor;

public abstract class ColorSelector {
   public abstract Color getColor(ChartDisplayColor color);
}
