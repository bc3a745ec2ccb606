/*
 * Holds the order, table model, tab and order context that an extended entry action works on. It
 * also gives subclasses the shared client app instance and a refresh that updates the order's
 * model.
 */
package trader.extendedentry.action;

import jclient.ClientApp;
import jclient.PageTableModel;
import jclient.SelectionModel;

import trader.action.TradeAction;
import trader.order.OrderContext;
import trader.tab.TabPanel;

/**
 * Provides common utilities for extended entry actions.
 */
public abstract class ExtendedEntryAction extends TradeAction {
  private final OrderContext orderContext;

  private final SelectionModel order;

  private final PageTableModel panel;

  private final TabPanel tab;

  protected SelectionModel getOrder() {
    return order;
  }

  protected PageTableModel getPanel() {
    return panel;
  }

  protected TabPanel getTab() {
    return tab;
  }

  protected OrderContext getOrderContext() {
    return orderContext;
  }

  protected static ClientApp getOrderManager() {
    return ClientApp.getInstance();
  }

  public ExtendedEntryAction(SelectionModel order, PageTableModel panel, TabPanel tab, OrderContext context) {
    super();
    this.order = order;
    this.panel = panel;
    this.tab = tab;
    orderContext = context;
  }

  protected void refresh() {
    getOrder().getModel().update();
  }

  /**
   * The actions, collectors and callbacks in this package check this flag and take other branches
   * when it is true. Because it is public and static, every instance shares it.
   */
  public static boolean bypass = false;
}
