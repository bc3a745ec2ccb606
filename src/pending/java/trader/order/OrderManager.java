package trader.order;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import jclient.SelectionListener;
import jclient.SelectionModel;

/**
 * The order hub of the session: its selection listeners hear of each order of the session as it
 * is added.
 */
public class OrderManager
{
  private final List<SelectionListener> listeners = new CopyOnWriteArrayList<SelectionListener>();

  public void addSelectionListener(SelectionListener listener)
  {
    listeners.add(listener);
  }

  /**
   * A new order of the session (reported by the order feed); each listener is told.
   */
  public void orderAdded(SelectionModel order)
  {
    for (SelectionListener listener : listeners) {
      listener.orderAdded(order);
    }
  }
}
