package trader.permticket.flowline;

/**
 * The kind of order entry a flow line editor serves.
 */
public enum FlowLineOrderEditorFlavour
{
  /** The line of the extended (attached orders) entry. */
  EXTENDED_ORDER_ENTRY
}
