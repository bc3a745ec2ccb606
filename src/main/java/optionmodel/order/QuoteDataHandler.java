/*
 * Contract update callback that, for each contract it receives, applies that contract's order
 * details to the stored order through HedgeFlow.applyOrderDetails.
 */
package optionmodel.order;

import jclient.Contract2;
import jclient.SelectionModel;

import trader.common.data.ContractUpdateCallback;

class QuoteDataHandler implements ContractUpdateCallback {
   final SelectionModel order;

   final HedgeFlow flow;

   QuoteDataHandler(HedgeFlow flow, SelectionModel order) {
      this.flow = flow;
      this.order = order;
   }

   @Override
   public void onContract(Contract2 contract) {
      HedgeFlow.applyOrderDetails(this.flow, this.order, contract.orderDetails());
   }
}
