/*
 * Fixed set of three bar kinds (up, down, no change); the private constructor means these shared
 * constants are the only instances, and toString returns their label.
 */
package com.ib.chart.charting.rendering;

public class BarType {

   public static final BarType UP_BAR = new BarType("Up bar");

   public static final BarType DOWN_BAR = new BarType("Down bar");

   public static final BarType NO_CHANGE_BAR = new BarType("No change bar");

   private final String label;

   private BarType(String label) {
      this.label = label;
   }

   @Override
   public String toString() {
      return label;
   }
}
