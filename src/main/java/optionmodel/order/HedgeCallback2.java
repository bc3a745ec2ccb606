/*
 * Price callback for one hedge request. A received price places the hedge for the stored request
 * and contract. No price rejects the request with Cant_Hedge and the contract in the message.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.PriceCallback;

class HedgeCallback2 implements PriceCallback {
   final HedgeRequest request;

   final Contract2 contract;

   final HedgeExecutor executor;

   HedgeCallback2(HedgeExecutor executor, HedgeRequest request, Contract2 contract) {
      this.executor = executor;
      this.request = request;
      this.contract = contract;
   }

   @Override
   public void onPrice(double price) {
      HedgeExecutor.placeHedge(this.executor, this.request, this.contract, price);
   }

   @Override
   public void onNoPrice() {
      HedgeExecutor.rejectRequest(this.executor, this.request, "Cant_Hedge", "hedgeEC=" + this.contract);
   }
}
