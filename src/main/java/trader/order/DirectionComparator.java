/*
 * A stateless comparator with one shared instance that compares orders by isBuy only.
 */
package trader.order;

import java.util.Comparator;

import jclient.SelectionModel;

/**
 * Orders buys before sells, keeping the given order otherwise, so a group is sent one direction
 * at a time.
 */
public final class DirectionComparator implements Comparator<SelectionModel>
{
  public static final DirectionComparator INSTANCE = new DirectionComparator();

  private DirectionComparator()
  {
  }

  @Override
  public int compare(SelectionModel a, SelectionModel b)
  {
    // A buy maps to false and false sorts before true, so buys come first; two orders in the same
    // direction compare as 0, which a stable sort such as List.sort leaves in their given order.
    return Boolean.compare(!a.isBuy(), !b.isBuy());
  }
}
