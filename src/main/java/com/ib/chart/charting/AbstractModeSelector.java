/*
 * Base for chart commands whose selection mode is always FIXED.
 */
package com.ib.chart.charting;

public abstract class AbstractModeSelector implements ChartCommand {
   @Override
   public SelectionMode getSelectionMode() {
      return SelectionMode.FIXED;
   }
}
