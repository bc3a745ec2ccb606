/*
 * Holds one order, the row and title it was opened with, and a prototype attribute for its hedging
 * ratio. getRatio and setRatio read and write the ratio through the order's attributes, and
 * setRatio adds a copy of the prototype the first time a ratio is stored. process then refreshes
 * the edited order so that its observers show the change.
 */
package trader.order.proc;

import jclient.RowItem;
import jclient.SelectionModel;

import norrivio.attribs.holder.AttachedOrderHedgingRatioHolder;

/**
 * The hedging ratio of an order's attached hedge, edited on its own in a flowline window
 * (trader.permticket.flowline.FlowlineLauncher): the order that holds the ratio, the row it was
 * opened from and the title of the window. Processing it shows the order with its new ratio.
 */
public class HedgingRatioOrder implements OrderProcessor
{
  private final SelectionModel order;
  private final RowItem row;
  private final AttachedOrderHedgingRatioHolder prototype;
  private final String title;

  public HedgingRatioOrder(SelectionModel order, RowItem row, AttachedOrderHedgingRatioHolder prototype, String title)
  {
    this.order = order;
    this.row = row;
    this.prototype = prototype;
    this.title = title;
  }

  @Override
  public SelectionModel getOrder()
  {
    return order;
  }

  public RowItem getRow()
  {
    return row;
  }

  public String getTitle()
  {
    return title;
  }

  /** The ratio the order holds; Double.MAX_VALUE while none is set. */
  public double getRatio()
  {
    AttachedOrderHedgingRatioHolder ratio = order.getAttributes().find(AttachedOrderHedgingRatioHolder.class);
    // A missing attribute and an attribute without a value both read as Double.MAX_VALUE, so
    // callers test for that one value.
    return ratio == null || !ratio.hasValue() ? Double.MAX_VALUE : ratio.getDouble();
  }

  /** Stores the ratio on the order; an order without the attribute gets a copy of the prototype. */
  public void setRatio(double value)
  {
    AttachedOrderHedgingRatioHolder ratio = order.getAttributes().find(AttachedOrderHedgingRatioHolder.class);
    // Once added, the copy is found by the next find, so repeated calls add it only once.
    if (ratio == null) {
      ratio = (AttachedOrderHedgingRatioHolder) prototype.copy();
      order.getAttributes().add(ratio);
    }
    ratio.setDouble(value);
  }

  /** The ratio was edited: the order's observers (its row among them) are told. */
  @Override
  public void process(SelectionModel edited)
  {
    edited.refresh();
  }
}
