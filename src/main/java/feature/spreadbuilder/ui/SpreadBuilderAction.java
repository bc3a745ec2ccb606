/*
 * A checkable trade action that toggles the spread builder's leg mode.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;

import trader.action.TradeAction;

class SpreadBuilderAction extends TradeAction {
	final SpreadBuilderPanel controller;

	SpreadBuilderAction(SpreadBuilderPanel controller) {
		this.controller = controller;
	}

	@Override
	public boolean isEnabled() {
		// The action is enabled only while the tab's combo reports itself available.
		return SpreadBuilderPanel.getSpreadBuilder(this.controller).getTab().getCombo().isAvailable();
	}

	@Override
	public boolean isCheckable() {
		return true;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// Enablement is checked again here, so a direct call while the combo is unavailable does
		// nothing.
		if (!isEnabled())
			return;
		SpreadBuilderPanel.getSpreadBuilder(this.controller).toggleLegMode();
	}
}
