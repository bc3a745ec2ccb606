/*
 * Refreshes the portfolio table model on every selector selection change, without using the
 * event's contents.
 */
package jalrotor.portfolio;

import feature.selector.SelectorEvent;
import feature.selector.SelectorListener;

class PortfolioSelectionListener implements SelectorListener {
	private final PortfolioTable table;

	PortfolioSelectionListener(PortfolioTable table) {
		this.table = table;
	}

	@Override
	public void selectionChanged(SelectorEvent selectionChanged) {
		table.portfolioTableModel().refresh();
	}
}
