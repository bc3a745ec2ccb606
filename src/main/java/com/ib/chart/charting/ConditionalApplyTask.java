/*
 * Runnable that applies a time range to the state manager only if, when it runs, ChartContext.flag
 * is clear and the manager's owner is not frozen.
 */
package com.ib.chart.charting;

import jutils.TimeRange;

class ConditionalApplyTask implements Runnable {
   final TimeRange value;
   final ChartStateManager manager;

   ConditionalApplyTask(ChartStateManager manager, TimeRange value) {
      this.manager = manager;
      this.value = value;
   }

   @Override
   public void run() {
      boolean frozen = ChartStateManager.getOwner(this.manager).isFrozen();
      if (!ChartContext.flag && !frozen) {
         ChartStateManager.applyRange(this.manager, this.value);
      }
   }
}
