/*
 * Sends mouse releases to the panel's quote popup handlers. A popup trigger goes to the primary
 * handler, and any other release goes to the secondary one.
 */
package trader.permticket.flowline;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import trader.common.quote.QuotePopupHandler;

class QuotePopupMouseAdapter extends MouseAdapter {
	final FlowLinePanel owner;

	QuotePopupMouseAdapter(final FlowLinePanel anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void mouseReleased(final MouseEvent anEvent) {
		if (anEvent.isPopupTrigger()) {
			final QuotePopupHandler aHandler = FlowLinePanel.getPopupQuote(owner);

			if (aHandler != null) {
				aHandler.handleMouse(anEvent);
				// Return after handling. If the primary handler is null, the popup trigger goes
				// nowhere, because the second branch requires a non-trigger release.
				return;
			}
		}

		if (!anEvent.isPopupTrigger()) {
			final QuotePopupHandler aHandler = FlowLinePanel.getSecondaryPopupQuote(owner);

			if (aHandler != null) {
				aHandler.handleMouse(anEvent);
			}
		}
	}
}
