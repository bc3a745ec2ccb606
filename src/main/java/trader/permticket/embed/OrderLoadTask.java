/*
 * Handles one loaded order later on. With PermTicketModel.guard at zero, it drops orders that
 * belong to another ticket, logs and drops any order not in state N, and then clears the trading
 * selection. A line-editable order is loaded as primary, attached, and shown in the details and
 * summary views. Any other order is handed to PermTicketModel.openOrder with the callback's three
 * flags.
 */
package trader.permticket.embed;

import jclient.SelectionModel;

import jfix.FixOrderState;

import jutils.ArrayUtils;

import trader.order.LoadMode;

class OrderLoadTask implements Runnable {
  final SelectionModel order;
  final OrderLoadCallback owner;

  OrderLoadTask(OrderLoadCallback callback, SelectionModel selection) {
    owner = callback;
    order = selection;
  }

  @Override
  public void run() {
    if (PermTicketModel.guard == 0) {
      // An order for a different ticket key returns here without any log entry.
      if (order.getTicketKey() != PermTicketModel.ticketKeyOf(owner.owner)) {
        return;
      }
    }
    if (PermTicketModel.guard == 0) {
      if (order.getState() != FixOrderState.N) {
        ArrayUtils.logError("Unable to load non-inactive order into line editor");
        return;
      }
    }
    PermTicketModel.session().getTradingManager().clearSelection();
    if (trader.permticket.OrderChecks.isLineEditable(order)) {
      PermTicketModel.loadOrder(owner.owner, order, LoadMode.PRIMARY);
      PermTicketModel.attachOrder(owner.owner, order);
      PermTicketModel.session().getTradingManager().clearSelection();
      // Editability is checked again after the load and attach. If it now fails, both the details
      // view and the summary view are left untouched.
      if (PermTicketModel.guard == 0) {
        if (!trader.permticket.OrderChecks.isLineEditable(order)) {
          return;
        }
        PermTicketModel.detailsViewOf(owner.owner).fillFrom(order);
      }
      PermTicketModel.summaryViewOf(owner.owner).update(order);
      if (PermTicketModel.guard == 0) {
        return;
      }
    }
    // Reached for orders that are not line-editable, or for any order when guard is not zero.
    PermTicketModel.openOrder(owner.owner, order, owner.flagOne, owner.flagTwo, owner.flagThree);
  }
}
