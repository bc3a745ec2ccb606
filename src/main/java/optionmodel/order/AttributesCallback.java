/*
 * Order callback that ignores the created order and result it is given: it recomputes hedge
 * settings from the stored attributes, applies them to the stored order, then refreshes that order
 * in the flow's list model.
 */
package optionmodel.order;

import norrivio.Attributes;

import jclient.SelectionModel;

import trader.order.OrderCallback;
import trader.order.OrderResult;

class AttributesCallback implements OrderCallback {
   final SelectionModel order;

   final Attributes attributes;

   final HedgeFlow flow;

   AttributesCallback(HedgeFlow flow, SelectionModel order, Attributes attributes) {
      this.flow = flow;
      this.order = order;
      this.attributes = attributes;
   }

   @Override
   public void onOrder(SelectionModel createdOrder, OrderResult result) {
      HedgeFlow.applyHedgeSettings(this.flow, this.order, HedgeFlow.hedgeSettings(this.flow, this.attributes));
      this.flow.listModel().refresh(this.order);
   }
}
