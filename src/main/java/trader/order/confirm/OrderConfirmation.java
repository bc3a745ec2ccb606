/*
 * Shows a modal yes/no dialog naming the order and passes the order on only when the user confirms
 * it. The public show method pairs ask with the callback. The package-private ask method is also
 * used directly by OrderConfirmDialog.
 */
package trader.order.confirm;

import java.awt.Component;

import javax.swing.JOptionPane;

import jclient.SelectionModel;
import jclient.order.OcoScope;

import trader.common.tag.LabelKeys;

/**
 * Asks the user to confirm an order before it is submitted: a yes/no dialog over the parent
 * names the order (side, size, contract); the callback hears only of a confirmed order.
 */
public final class OrderConfirmation
{
  /** Told of an order the user confirmed, with the scope it is to be submitted in. */
  public interface Callback
  {
    void onConfirmed(SelectionModel order, OcoScope scope);
  }

  private OrderConfirmation()
  {
  }

  public static void show(Component parent, SelectionModel order, OcoScope scope, Callback callback)
  {
    // On No, or when the dialog is closed, the callback is not called at all, so callers get no
    // cancel notice.
    if (ask(parent, order)) {
      callback.onConfirmed(order, scope);
    }
  }

  /** Shows the yes/no dialog naming the order; true when the user answered yes. */
  static boolean ask(Component parent, SelectionModel order)
  {
    String side = order.isBuy() ? LabelKeys.BUY.text() : LabelKeys.SELL.text();
    // The prompt is the side label, quantity and symbol joined by single spaces.
    String text = side + " " + order.getQuantity() + " " + order.getSymbol();
    int answer = JOptionPane.showConfirmDialog(parent, text, LabelKeys.CONFIRM_PROMPT.text(),
        JOptionPane.YES_NO_OPTION);
    // Both No and closing the window (CLOSED_OPTION) count as not confirmed.
    return answer == JOptionPane.YES_OPTION;
  }
}
