/*
 * Pairs the order selection edited by a FlowLineEditor with a reference to the order dialog opened
 * from the line; getOrder and setOrder simply pass through to the editor's selection methods.
 */
package trader.permticket.flowline;

import jclient.SelectionModel;

import jcolumn.Layout;

import trader.order.OrderState;
import trader.order.entry.OrderDialog;

/**
 * The order line of a window: the order it edits and the order dialog opened from it, if any.
 */
public class Flowline extends FlowLineEditor
{
  private OrderDialog dialog;

  public Flowline(Layout layout, boolean primary)
  {
    super(layout, primary);
  }

  public SelectionModel getOrder()
  {
    return getSelection();
  }

  public void setOrder(SelectionModel order, OrderState state)
  {
    setSelectionModel(order, state);
  }

  /**
   * The order dialog opened from the line, or null while none is open.
   */
  public OrderDialog getDialog()
  {
    return dialog;
  }

  public void setDialog(OrderDialog dialog)
  {
    // isDialogOpen only tests this field, so the owner must pass null here when the dialog closes,
    // or the line keeps reporting it as open.
    this.dialog = dialog;
  }

  public boolean isDialogOpen()
  {
    return dialog != null;
  }
}
