/*
 * Action listener that hands every click to AlgoConditionsPanel.toggleHideUnused for its panel.
 */
package feature.algotrader;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** The "hide/show unused conditions" link of the conditions panel: each click switches the mode. */
class ShowHideListener implements ActionListener {
	final AlgoConditionsPanel panel;

	ShowHideListener(AlgoConditionsPanel panel) {
		this.panel = panel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		AlgoConditionsPanel.toggleHideUnused(panel);
	}
}
