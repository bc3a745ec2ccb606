/*
 * Base class for this package's item actions, giving every subclass the FLEXIBLE selection mode.
 */
package com.ib.chart.charting;

public abstract class ColorAwareItem implements LegendOffsets {
   @Override
   public SelectionMode getSelectionMode() {
      return SelectionMode.FLEXIBLE;
   }
}
