/*
 * Singleton color selector that returns the secondary color of each ChartDisplayColor; the private
 * constructor leaves INSTANCE as the only instance.
 */
package com.ib.chart.charting;

import java.awt.Color;

import cybezo.settings.ChartDisplayColor;

public class SecondaryColorSelector extends ColorSelector {
   public static final SecondaryColorSelector INSTANCE = new SecondaryColorSelector();

   private SecondaryColorSelector() {
   }

   @Override
   public Color getColor(ChartDisplayColor color) {
      return color.getSecondaryColor();
   }
}
