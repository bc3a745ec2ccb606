/*
 * The concrete flow line event; FlowLineController creates one for each fireEvent call.
 */
package trader.permticket.flowline;

/**
 * An event of the order editor of a flow line.
 */
public class FlowLineOrderEditorEvent extends FlowLineEvent
{
  /**
   * The controller fires ORDER, ORDER_ATTRIBUTES and MESSAGE itself and FlowLinePanel fires
   * LAYOUT; the rest reach listeners through other callers of fireEvent.
   */
  public enum Type
  {
    /** Another order is edited. */
    ORDER,
    /** Attributes of the edited order changed. */
    ORDER_ATTRIBUTES,
    /** The status of the observed order changed. */
    OBSERVING_STATUS,
    /** The columns of the line changed. */
    LAYOUT,
    /** A message is to be shown. */
    MESSAGE,
    /** The extended entry popup is asked for. */
    EXTENDED_POPUP_REQUEST,
    /** The line needs another size. */
    RESIZE_REQUEST
  }

  public FlowLineOrderEditorEvent(Object source, Type type)
  {
    super(source, type);
  }
}
