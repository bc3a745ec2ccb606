/*
 * Combo-box listener that records in the portfolio configuration whether divesting should close
 * positions or leave them open.
 */
package portfolio;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

class ModelSelectionListener implements ItemListener {
	final PanelOwner owner;

	ModelSelectionListener(final PanelOwner ownerIn) {
		owner = ownerIn;
	}

	@Override
	public void itemStateChanged(final ItemEvent event) {
		// Only SELECTED events are handled, so the paired deselect event does not write the
		// setting twice.
		if (event.getStateChange() == ItemEvent.SELECTED) {
			// Stores true only when the chosen item is the same object as the close-position text;
			// any other item stores false.
			CalendarPanel.accessPortfolioConfig().setClosePositions(event.getItem() == CalendarPanel.accessClosePositionText());
		}
	}
}
