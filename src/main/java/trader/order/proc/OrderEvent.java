/*
 * Adds to the run id and type the order concerned, an optional attribute and message for
 * conflicts, and a flag marking the run's last event. Everything except that flag is fixed when
 * the event is built.
 */
package trader.order.proc;

import jclient.SelectionModel;

import norrivio.Attribute;

/**
 * An order creation event about one order. A conflict carries the attribute that resolves it
 * and the message that explains it; the last event of a validation run is flagged.
 */
public class OrderEvent extends OrderCreationEvent
{
  private final SelectionModel order;
  private final Attribute attribute;
  private final String message;
  private boolean last;

  public OrderEvent(int refId, SelectionModel order, OrderCreationEvent.Type type)
  {
    // Events without a conflict carry a null attribute and a null message.
    this(refId, order, type, null, null);
  }

  public OrderEvent(int refId, SelectionModel order, OrderCreationEvent.Type type, Attribute attribute, String message)
  {
    super(refId, type);
    this.order = order;
    this.attribute = attribute;
    this.message = message;
  }

  public SelectionModel getOrder()
  {
    return order;
  }

  public Attribute getAttribute()
  {
    return attribute;
  }

  public String getMessage()
  {
    return message;
  }

  public boolean isLast()
  {
    return last;
  }

  public void setLast(boolean last)
  {
    this.last = last;
  }

  @Override
  public String toString()
  {
    // The order is left out; a null attribute or message prints as "null".
    return "OrderEvent[" + getRefId() + " " + getType() + " " + attribute + " " + message + "]";
  }
}
