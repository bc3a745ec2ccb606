/*
 * Cancels an OCO group. An order that is not standalone is submitted with the order context for
 * all OCO-grouped orders. For a standalone order, ActiveOrderCollector gathers the active group
 * members, which are submitted together, sorted by direction, with OrderSendCallback handling each
 * order. The model is refreshed after either submission.
 */
package trader.extendedentry.action;

import java.awt.event.ActionEvent;
import java.util.ArrayList;
import java.util.List;

import jclient.PageTableModel;
import jclient.SelectionModel;
import jclient.order.OcoScope;

import jutils.SelectionListener;

import trader.order.DirectionComparator;
import trader.order.OrderContext;
import trader.tab.TabPanel;

import jutils.CollectionUtils;

public class CancelOcoGroupAction extends ExtendedEntryAction {
  public CancelOcoGroupAction(SelectionModel order, PageTableModel panel, TabPanel tab, OrderContext context) {
    super(order, panel, tab, context);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    List orders;
    if (!ExtendedEntryAction.bypass) {
      if (!getOrder().isStandalone()) {
        getOrderManager().getOrderEntry().submit(getOrder(), getOrderContext(), OcoScope.ALL_OCO_GROUPED);
        refresh();
        // The grouped path ends here, so the order is not also collected and resubmitted below.
        if (!ExtendedEntryAction.bypass) return;
      }
    }
    orders = collectGroupOrders(getOrder());
    if (!ExtendedEntryAction.bypass) {
      // When nothing is collected, the method returns before the refresh.
      if (CollectionUtils.isEmpty(orders)) return;
      getOrderManager().getOrderEntry().submitAll((SelectionModel[]) orders.toArray(new SelectionModel[orders.size()]), new OrderSendCallback(this),
          DirectionComparator.INSTANCE);
    }
    refresh();
  }

  private List<SelectionModel> collectGroupOrders(SelectionModel order) {
    List<SelectionModel> result = new ArrayList<SelectionModel>();
    SelectionListener collector = new ActiveOrderCollector(this, result);
    collector.collect(order);
    order.getModel().addListener(collector);
    order.getModel().removeListener(collector);
    return result;
  }
}
