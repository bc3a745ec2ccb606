package feature.greekportfolio;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderCreator;
import jclient.record.KeepAlivePreference;

class OrderSubmitTask implements Runnable {
   final OrderCreator creator;
   final Contract2 order;
   final OrderDialog dialog;

   OrderSubmitTask(OrderDialog dialog, OrderCreator creator, Contract2 order) {
      this.dialog = dialog;
      this.creator = creator;
      this.order = order;
   }

   @Override
   public void run() {
      boolean gt = GreekPortfolioPanel.forceChecks;
      if (!gt) {
         // A cancelled dialog skips submission entirely.
         if (OrderDialog.isCancelled(this.dialog)) {
            return;
         }
      }

      // The creator's copy of the contract gets keep-alive AS_IS, while the submitted contract is
      // the original object.
      this.creator.getOrder().setContract(this.order.toBuilder().keepAlive(KeepAlivePreference.AS_IS).build());
      ClientApp.getInstance().getOrderManager().submitOrder(this.order, this.creator, new PortfolioTableModel(this));
   }
}
