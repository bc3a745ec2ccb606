/*
 * Hedge failure listener that releases its order on every outcome. A resolved contract, an error
 * and a failure each call release on the order, ignoring the contract and the message.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.SelectionModel;

class OrderReleaseCallback implements HedgeFailureListener {
   final SelectionModel order;

   final HedgeExecutor executor;

   OrderReleaseCallback(HedgeExecutor executor, SelectionModel order) {
      this.executor = executor;
      this.order = order;
   }

   @Override
   public void onContract(Contract2 contract) {
      this.order.release();
   }

   @Override
   public void onError(String message) {
      this.order.release();
   }

   @Override
   public void onFailure() {
      this.order.release();
   }
}
