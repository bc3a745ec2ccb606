/*
 * Comparator that ranks items by their position in a list and places items not in the list after
 * all known ones.
 */
package trader.quotematrix;

import java.util.Comparator;
import java.util.List;

/**
 * Orders items by their place in a given list (items not in it come last).
 */
public class ListOrderComparator<T> implements Comparator<T>
{
  private final List<T> order;

  public ListOrderComparator(List<T> order)
  {
    this.order = order;
  }

  @Override
  public int compare(T a, T b)
  {
    // For example, with order [B, A], compare(A, B) is compare(1, 0), which is positive, so B
    // sorts first; two items missing from the list compare equal.
    return Integer.compare(indexOf(a), indexOf(b));
  }

  private int indexOf(T item)
  {
    int index = order.indexOf(item);
    // indexOf uses equals and the first match, so an item listed twice ranks by its first place.
    return index < 0 ? Integer.MAX_VALUE : index;
  }
}
