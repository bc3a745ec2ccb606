/*
 * Cancels an order or the orders grouped with it. An order that is not standalone goes straight to
 * the order entry with flags and OCO scope. For a standalone order, PendingOrderCollector gathers
 * the related pending orders, which are submitted together, sorted by direction.
 * SiblingCancelCallback then decides, order by order, whether to cancel that order or its
 * siblings.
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
import obtator.jutils.DebugFlags;

public class CancelAllOrdersAction extends ExtendedEntryAction {
  public CancelAllOrdersAction(SelectionModel order, PageTableModel panel, TabPanel tab, OrderContext context) {
    super(order, panel, tab, context);
  }

  @Override
  public void actionPerformed(ActionEvent e) {
    List orders;
    if (!ExtendedEntryAction.bypass && !getOrder().isStandalone()) {
      getOrderManager().getOrderEntry().submitWithFlags(getOrder(), false, true, true, OcoScope.ALL_OCO_GROUPED, DirectionComparator.INSTANCE);
      refresh();
    } else {
      orders = collectGroupOrders(getOrder());
      // True only when the clicked order is among the collected orders and is a child. Example: a
      // collected parent gives false, so the other collected child orders have their siblings
      // cancelled in the callback.
      boolean includeSiblings = (!ExtendedEntryAction.bypass) ? (orders.contains(getOrder())) ? (!ExtendedEntryAction.bypass) ? getOrder().isChild() == true ? true : false : false : false : false;
      if (!ExtendedEntryAction.bypass) {
        // An empty collection submits nothing and skips the refresh.
        if (CollectionUtils.isEmpty(orders)) {} else {
          getOrderManager().getOrderEntry().submitAll((SelectionModel[]) orders.toArray(new SelectionModel[orders.size()]), new SiblingCancelCallback(this, includeSiblings),
              DirectionComparator.INSTANCE);
          refresh();
        }
      } else refresh();
    }
    if (DebugFlags.enabled) ExtendedEntryAction.bypass = (!ExtendedEntryAction.bypass) ? true : false;
  }

  private List<SelectionModel> collectGroupOrders(SelectionModel order) {
    List<SelectionModel> result = new ArrayList<SelectionModel>();
    SelectionListener collector = new PendingOrderCollector(this, result);
    collector.collect(order);
    // The collector is registered and then removed at once, so it is not left on the model after
    // this call.
    order.getModel().addListener(collector);
    order.getModel().removeListener(collector);
    return result;
  }
}
