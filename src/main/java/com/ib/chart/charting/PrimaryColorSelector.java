/*
 * Singleton color selector that returns the primary color of each ChartDisplayColor; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.ChartDisplayColor;

public class PrimaryColorSelector extends ColorSelector {
   public static final PrimaryColorSelector INSTANCE = new PrimaryColorSelector();

   private PrimaryColorSelector() {
   }

   @Override
   public Color getColor(ChartDisplayColor color) {
      return color.getPrimaryColor();
   }
}
