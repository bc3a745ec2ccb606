/*
 * Declares the one callback the order dialog makes, with the order and the action the user took.
 */
package trader.order;

import jclient.SelectionModel;

import trader.order.entry.OrderDialog;

/**
 * Told what the user did with an order in the order dialog.
 */
public abstract class OrderDialogListener
{
  public abstract void onAction(SelectionModel order, OrderDialog.Action action);
}
