/*
 * Event object that carries the flow line's event type; the source is whatever fired it.
 */
package trader.permticket.flowline;

import java.util.EventObject;

/**
 * A change of a flow line (the order line of a ticket), passed to its FlowLineListeners.
 */
public class FlowLineEvent extends EventObject
{
  private final FlowLineOrderEditorEvent.Type type;

  public FlowLineEvent(Object source, FlowLineOrderEditorEvent.Type type)
  {
    super(source);
    this.type = type;
  }

  public FlowLineOrderEditorEvent.Type getType()
  {
    return type;
  }

  @Override
  public String toString()
  {
    // Uses the runtime class, so a subclass prints, for example, FlowLineOrderEditorEvent[ORDER].
    return getClass().getSimpleName() + "[" + type + "]";
  }
}
