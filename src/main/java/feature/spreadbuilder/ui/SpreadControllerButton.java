/*
 * A navigation panel whose collapsed state follows the spread builder's combo.
 */
package feature.spreadbuilder.ui;

import trader.action.TradeAction;
import trader.common.tag.ActionGroup;

class SpreadControllerButton extends veldaren.plaf.buttons.NavigationPanel {
	final SpreadBuilderPanel controller;

	SpreadControllerButton(SpreadBuilderPanel controller, TradeAction action, ActionGroup group) {
		super(action, group);
		this.controller = controller;
	}

	@Override
	protected boolean isCollapsed() {
		// Reports collapsed whenever the tab's combo is active.
		return SpreadBuilderPanel.getSpreadBuilder(this.controller).getTab().getCombo().isActive();
	}
}
