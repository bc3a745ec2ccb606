/*
 * Takes order-load notifications and posts each loaded order as an OrderLoadTask through
 * ArrayUtils.invokeLater. The LoadResult is ignored. The three flags are kept unchanged for the
 * task, which passes them to PermTicketModel.openOrder.
 */
package trader.permticket.embed;

import jclient.SelectionModel;

import jutils.ArrayUtils;

import trader.order.LoadResult;
import trader.order.OrderLoadListener;

class OrderLoadCallback implements OrderLoadListener {
  final PermTicketModel owner;
  final boolean flagOne;
  final boolean flagTwo;
  final boolean flagThree;

  OrderLoadCallback(PermTicketModel panel, boolean one, boolean two, boolean three) {
    owner = panel;
    flagOne = one;
    flagTwo = two;
    flagThree = three;
  }

  @Override
  public void onOrderLoaded(SelectionModel order, LoadResult state) {
    ArrayUtils.invokeLater(new OrderLoadTask(this, order));
  }
}
