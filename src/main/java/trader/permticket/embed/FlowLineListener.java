/*
 * Maps flow line events onto the embed panel: ORDER refreshes its display, LAYOUT and
 * RESIZE_REQUEST lay it out again, and every other type is ignored.
 */
package trader.permticket.embed;

import trader.permticket.flowline.FlowLineEvent;

/**
 * Keeps the embedded ticket in step with its flow line: a new order refreshes the header, and a
 * changed layout or size lays the ticket out again.
 */
class FlowLineListener implements trader.permticket.flowline.FlowLineListener
{
  final PermTicketEmbedPanel owner;

  FlowLineListener(PermTicketEmbedPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void onFlowLineEvent(FlowLineEvent event)
  {
    switch (event.getType()) {
      case ORDER:
        owner.refreshDisplay();
        break;
      case LAYOUT:
      case RESIZE_REQUEST:
        // revalidate queues a new layout, and repaint redraws the panel even when the layout
        // leaves its size unchanged.
        owner.revalidate();
        owner.repaint();
        break;
      default:
        break;
    }
  }
}
