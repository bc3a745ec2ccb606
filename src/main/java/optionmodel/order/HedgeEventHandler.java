/*
 * Option model source that recomputes one order's hedge against a fixed contract through
 * HedgeFlow.updateHedge, passing itself along. Any event triggers a recompute. A key change
 * triggers one only when the key equals the order's own key.
 */
package optionmodel.order;

import java.util.EventObject;

import jclient.Contract2;
import jclient.SelectionModel;

import jutils.ArrayUtils;

class HedgeEventHandler implements OptionModelSource {
   final SelectionModel order;

   final Contract2 contract;

   final HedgeFlow flow;

   HedgeEventHandler(HedgeFlow flow, SelectionModel order, Contract2 contract) {
      this.flow = flow;
      this.order = order;
      this.contract = contract;
   }

   @Override
   public void onKeyChanged(String key) {
      if (ArrayUtils.isEqual(key, this.order.orderKey())) {
         this.refresh();
      }
   }

   @Override
   public void onEvent(EventObject event) {
      this.refresh();
   }

   private void refresh() {
      HedgeFlow.updateHedge(this.flow, this.order, this.contract, this);
   }
}
