/*
 * Called on the firing thread, in the order of registration, by FlowLineController.fireEvent.
 */
package trader.permticket.flowline;

/**
 * Told about each event of a flow line.
 */
public interface FlowLineListener
{
  void onFlowLineEvent(FlowLineEvent event);
}
