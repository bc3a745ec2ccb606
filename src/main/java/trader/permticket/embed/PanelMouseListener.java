/*
 * Handles only mouse releases. It picks the primary or the secondary quote by the popup trigger
 * flag and hands the event to a new QuotePopupHandler for that quote.
 */
package trader.permticket.embed;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import trader.common.quote.Quote;
import trader.common.quote.QuotePopupHandler;

/**
 * Mouse releases on the ticket panel, as the flow line's QuotePopupMouseAdapter takes them on the
 * line: a popup trigger goes to the ticket's quote, any other release to its secondary quote;
 * without that quote nothing happens.
 */
class PanelMouseListener extends MouseAdapter
{
  final PermTicketEmbedPanel owner;

  PanelMouseListener(PermTicketEmbedPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public void mouseReleased(MouseEvent event)
  {
    Quote quote = event.isPopupTrigger()
        ? PermTicketEmbedPanel.getQuoteOf(owner)
        : PermTicketEmbedPanel.getSecondaryQuoteOf(owner);
    // A missing quote makes the release a no-op; each release builds its own handler.
    if (quote != null) {
      new QuotePopupHandler(quote).handleMouse(event);
    }
  }
}
