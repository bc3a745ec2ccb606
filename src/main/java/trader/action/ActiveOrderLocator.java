/*
 * A window returns its active page, and the page returns its selection models, which page commands
 * use to find the orders to act on.
 */
package trader.action;

import jclient.SelectionModel;

/**
 * A window that has an active page of orders: page commands (deactivate page...) act on the
 * orders of that page.
 */
public interface ActiveOrderLocator {

    OrderPage getActivePage();

    /** A page holding orders. */
    interface OrderPage {
        SelectionModel[] getPageModels();
    }
}
