/*
 * Keeps an enabled flag and opens fundamentals panels. open builds a panel over a model made from
 * content.getConidExchange() and adds it to the given window, or to a new window when none is
 * given. Only the new window is packed and made visible; a window supplied by the caller is left
 * as it is.
 */
package feature.company.fundamentals;

import feature.company.fundamentals.logic.FundamentalsModel;
import feature.company.fundamentals.logic.FundamentalsPanel;

import belvalio.FundamentalsContent;

import trader.tab.TabModel;

/**
 * The fundamentals feature of the session: opens the fundamentals tab of a saved content.
 */
public class Fundamentals {

	private boolean enabled = true;

	public Fundamentals() {
	}

	public boolean isEnabled() {
		return enabled;
	}

	public void setEnabled(boolean enabled) {
		this.enabled = enabled;
	}

	/** Opens the content's fundamentals tab in the window (a new window when none is given). */
	public FundamentalsPanel open(TabModel location, FundamentalsContent content) {
		FundamentalsPanel panel = new FundamentalsPanel(content, new FundamentalsModel(content.getConidExchange()));
		TabModel window = location != null ? location : new TabModel("Fundamentals");
		window.addTab(panel);
		if (location == null) {
			window.pack();
			window.setVisible(true);
		}
		return panel;
	}
}
