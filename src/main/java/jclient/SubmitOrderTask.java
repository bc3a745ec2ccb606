/*
 * Runnable that submits the held order through FxOrderHandler and passes a SubmitOrderCallback
 * built around this task.
 */
package jclient;

import trader.order.fx.FxOrderHandler;

class SubmitOrderTask implements Runnable {
   final SelectionModel order;

   SubmitOrderTask(SelectionModel order) {
      this.order = order;
   }

   @Override
public void run() {
      FxOrderHandler.submit(this.order, new SubmitOrderCallback(this));
   }
}
