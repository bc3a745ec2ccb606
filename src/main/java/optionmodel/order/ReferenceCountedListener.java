/*
 * Market data filter and option calculation listener tied to an OrderActionRunner. It keeps a use
 * count through acquire and release, and accepts only TOP market data. Each calculation is
 * forwarded to the runner's current calc listener when there is one.
 */
package optionmodel.order;

import jccp.MarketDataType;

import jclient.MarketDataFilter;

import optionmodel.OptionCalcListener;
import optionmodel.OptionCalcResult;

class ReferenceCountedListener implements MarketDataFilter, OptionCalcListener {
   private int count;

   final OrderActionRunner runner;

   private ReferenceCountedListener(OrderActionRunner runner) {
      this.runner = runner;
      this.count = 0;
   }

   /**
    * Returns the count after the change, for example 1 after the first acquire and 0 after the
    * matching release.
    */
   public int acquire() {
      return ++this.count;
   }

   public int release() {
      return --this.count;
   }

   @Override
   public boolean accepts(MarketDataType marketDataType) {
      return marketDataType == MarketDataType.TOP;
   }

   @Override
   public void onCalculated(OptionCalcResult result) {
      // The runner's listener is looked up on every result, so a replacement takes effect at once.
      // A null listener drops the result.
      OptionCalcListener listener = OrderActionRunner.calcListener(this.runner);
      if (!OrderModel.bypass) {
         if (listener == null) {
            return;
         }

         listener = OrderActionRunner.calcListener(this.runner);
      }

      listener.onCalculated(result);
   }

   // Package-level entry point to the private constructor
   ReferenceCountedListener(OrderActionRunner runner, OrderCalcCallback unused) {
      this(runner);
   }
}
