/*
 * Hedge failure listener that wraps another. It stores a resolved contract's conid as the order's
 * hedge conid before passing the contract on. On error or failure, it first resets the order's
 * delta-neutral order type to MARKET. A failure also rejects the order with
 * No_trading_permissions_for_hedging before the next listener hears of it.
 */
package optionmodel.order;

import norrivio.attribs.DeltaNeutralOrderType;

import jclient.Contract2;
import jclient.SelectionModel;

import syvivio.OrderType;

class HedgeRejectHandler implements HedgeFailureListener {
   final SelectionModel order;

   final HedgeFailureListener next;

   final HedgeExecutor executor;

   HedgeRejectHandler(HedgeExecutor executor, SelectionModel order, HedgeFailureListener next) {
      this.executor = executor;
      this.order = order;
      this.next = next;
   }

   @Override
   public void onContract(Contract2 contract) {
      this.order.attributes().setHedgeConid(contract.conid());
      this.next.onContract(contract);
   }

   @Override
   public void onError(String message) {
      this.order.setAttribute(DeltaNeutralOrderType.INSTANCE, OrderType.MARKET);
      this.next.onError(message);
   }

   @Override
   public void onFailure() {
      this.order.setAttribute(DeltaNeutralOrderType.INSTANCE, OrderType.MARKET);
      HedgeExecutor.rejectOrder(this.executor, this.order, "No_trading_permissions_for_hedging", "Reject no premission");
      this.next.onFailure();
   }
}
