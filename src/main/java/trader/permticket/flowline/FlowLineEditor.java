/*
 * Extends the controller with the line's column layout, its primary flag, a flavour and the
 * order's state. setSelectionModel stores the state before changing the order, so listeners
 * handling ORDER already read the new state. As a WintabStatusListener it turns every status
 * change into refresh, which listeners hear as ORDER_ATTRIBUTES.
 */
package trader.permticket.flowline;

import jclient.SelectionModel;

import jcolumn.Layout;

import trader.order.OrderState;

import veldaren.wintab.WintabStatus;
import veldaren.wintab.WintabStatusListener;

/**
 * The order editor behind a flow line: the order, its state, and the columns (layout) the line
 * shows. A status change of the entry it is attached to refreshes the line.
 */
public class FlowLineEditor extends FlowLineController implements WintabStatusListener
{
  private final Layout layout;
  private final boolean primary;
  /**
   * Null until setFlavour is called.
   */
  private FlowLineOrderEditorFlavour flavour;
  private OrderState state = OrderState.DEFAULT;

  /**
   * primary is true for the main order line of a window, false for a line in a popup.
   */
  public FlowLineEditor(Layout layout, boolean primary)
  {
    this.layout = layout;
    this.primary = primary;
  }

  public Layout getLayout()
  {
    return layout;
  }

  public boolean isPrimary()
  {
    return primary;
  }

  public FlowLineOrderEditorFlavour getFlavour()
  {
    return flavour;
  }

  public void setFlavour(FlowLineOrderEditorFlavour flavour)
  {
    this.flavour = flavour;
  }

  public OrderState getState()
  {
    return state;
  }

  /**
   * Edits the order in the given state (DEFAULT for null).
   */
  /** Fills the line's fields from the order, keeping the line's state. */
  public void fillFrom(SelectionModel order)
  {
    // The current state goes back in, so with the same order nothing fires.
    setSelectionModel(order, getState());
  }

  public void setSelectionModel(SelectionModel order, OrderState state)
  {
    // A state change alone fires nothing: when the order is the same object, setSelection returns
    // early.
    this.state = state == null ? OrderState.DEFAULT : state;
    setSelection(order);
  }

  @Override
  public void onStatusChange(WintabStatus status)
  {
    refresh();
  }
}
