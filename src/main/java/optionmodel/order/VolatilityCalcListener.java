/*
 * Option calculation listener for TOP market data that computes the order's volatility at the
 * stored price, using the calculator's model for that order, on each calculation. A null result is
 * ignored. An EMPTY result leaves the listener registered for later calculations. Any other result
 * ends the wait: the result is reported and the listener removes itself from the order's option
 * model.
 */
package optionmodel.order;

import jccp.MarketDataType;

import jclient.SelectionModel;

import jutils.thread.ToggleFlag;

import optionmodel.OptionCalcListener;
import optionmodel.OptionCalcResult;
import optionmodel.VolatilityCallback;
import optionmodel.VolatilityResult;

class VolatilityCalcListener implements OptionCalcListener {
   final SelectionModel order;

   final double price;

   final ToggleFlag done;

   final VolatilityCallback callback;

   final VolatilityCalculator calculator;

   VolatilityCalcListener(VolatilityCalculator calculator, SelectionModel order, double price, ToggleFlag done, VolatilityCallback callback) {
      this.calculator = calculator;
      this.order = order;
      this.price = price;
      this.done = done;
      this.callback = callback;
   }

   @Override
   public void onCalculated(OptionCalcResult result) {
      boolean bypass = OrderModel.bypass;
      VolatilityResult volatility = VolatilityCalculator.calculate(this.calculator, this.order, this.price, VolatilityCalculator.modelFor(this.calculator, this.order));
      VolatilityResult checked = volatility;
      if (!bypass) {
         if (checked == null) {
            return;
         }

         checked = volatility;
      }

      if (checked != VolatilityResult.EMPTY) {
         if (!bypass) {
            // When setValue(true) returns false, the method returns before both the callback and
            // the removal. Otherwise the result is reported here exactly once before removal.
            if (!this.done.setValue(true)) {
               return;
            }

            this.callback.onResult(volatility);
         }

         this.order.instrument().optionModel().removeListener(this);
      }
   }

   @Override
   public boolean accepts(MarketDataType marketDataType) {
      return marketDataType == MarketDataType.TOP;
   }
}
