/*
 * Holds the selection model of the order an extended or linked entry window was opened for.
 */
package trader.extendedentry.attached;

import jclient.SelectionModel;

/**
 * The row of the order table an extended or linked entry is opened from: the order it shows.
 */
public class EntryRow
{
  private final SelectionModel order;

  public EntryRow(SelectionModel order)
  {
    this.order = order;
  }

  public SelectionModel getOrder()
  {
    return order;
  }
}
