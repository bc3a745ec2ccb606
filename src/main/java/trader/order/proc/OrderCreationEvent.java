/*
 * A value of a run id and an event type, both fixed at construction; OrderEvent adds the order and
 * the conflict details. All events of one run share the same refId.
 */
package trader.order.proc;

/**
 * An event of the creation of an order: its validation, conflicts found on the way, its end.
 * refId names the validation run the event belongs to.
 */
public class OrderCreationEvent
{
  public enum Type
  {
    VALIDATION_START,
    VALIDATION_END,
    CONFLICT_BY_CONTRACT,
    CONFLICT_BY_ORDER,
    FATAL_ERROR,
    END
  }

  private final int refId;
  private final Type type;

  public OrderCreationEvent(int refId, Type type)
  {
    this.refId = refId;
    this.type = type;
  }

  public int getRefId()
  {
    return refId;
  }

  public Type getType()
  {
    return type;
  }
}
