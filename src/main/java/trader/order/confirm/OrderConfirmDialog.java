/*
 * Turns the true or false answer of OrderConfirmation.ask into one of the two listener calls.
 */
package trader.order.confirm;

import feature.selector.menu.MenuActionListener;

import java.awt.Component;

import jclient.SelectionModel;

/**
 * Asks the user to confirm an order with the dialog of OrderConfirmation and tells the listener
 * the answer: onOK when confirmed, onCancel otherwise.
 */
public final class OrderConfirmDialog
{
  private OrderConfirmDialog()
  {
  }

  public static void confirm(Component parent, SelectionModel order, MenuActionListener listener)
  {
    // The dialog is modal, so exactly one of the listener methods is called on this thread after
    // the user answers.
    if (OrderConfirmation.ask(parent, order)) {
      listener.onOK();
    }
    else {
      listener.onCancel();
    }
  }
}
