/*
 * Lets code apply a dialog outcome, from the Action enum, to an order without the user choosing
 * it.
 */
package trader.order.entry;

import jclient.SelectionModel;

/**
 * The order dialog of an order line: the user's decision on an order goes through it.
 */
public interface OrderDialog
{
  /**
   * What became of the order in the dialog.
   */
  enum Action
  {
    TRANSMIT,
    ACCEPT,
    CANCEL,
    REJECT,
    ERROR
  }

  /**
   * Applies the action to the order, as if the user had chosen it in the dialog.
   */
  void perform(SelectionModel order, Action action);
}
