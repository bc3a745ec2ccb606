/*
 * Runnable that ends a pending volatility request. It reports VolatilityResult.EMPTY to the
 * callback and then removes the listener from the order's option model.
 */
package optionmodel.order;

import jclient.SelectionModel;

import jutils.thread.ToggleFlag;

import optionmodel.OptionCalcListener;
import optionmodel.VolatilityCallback;
import optionmodel.VolatilityResult;

class CalcTimeoutTask implements Runnable {
   final ToggleFlag done;

   final VolatilityCallback callback;

   final SelectionModel order;

   final OptionCalcListener listener;

   final VolatilityCalculator calculator;

   CalcTimeoutTask(VolatilityCalculator calculator, ToggleFlag done, VolatilityCallback callback, SelectionModel order, OptionCalcListener listener) {
      this.calculator = calculator;
      this.done = done;
      this.callback = callback;
      this.order = order;
      this.listener = listener;
   }

   @Override
   public void run() {
      if (!OrderModel.bypass) {
         // When setValue(true) returns false, the task returns before reporting EMPTY and before
         // removing the listener. VolatilityCalcListener gates its own report with a ToggleFlag in
         // the same way.
         if (!this.done.setValue(true)) {
            return;
         }

         this.callback.onResult(VolatilityResult.EMPTY);
      }

      this.order.instrument().optionModel().removeListener(this.listener);
   }
}
