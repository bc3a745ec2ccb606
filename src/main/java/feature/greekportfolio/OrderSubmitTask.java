package feature.greekportfolio;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.OrderCreator;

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

      // The creator gets a copy of the contract, while the submitted contract is the original
      // object. guess: a copy's market data keep-alive is AS_IS (Contract2's default; it has no builder).
      this.creator.getOrder().setContract(Contract2.copy(this.order));
      ClientApp.getInstance().getOrderManager().createOrder(this.order, this.creator, new PortfolioTableModel(this));
   }
}
