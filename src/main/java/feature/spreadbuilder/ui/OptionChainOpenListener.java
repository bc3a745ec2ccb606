/*
 * Opens the option chain window for the tab when the overlay button is pressed.
 */
package feature.spreadbuilder.ui;

import feature.optionchain.ui.OptionChainFrame;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import jclient.Contract2;

import trader.common.FontUtils;

class OptionChainOpenListener implements ActionListener {
	final SpreadBuilderTab tab;

	OptionChainOpenListener(SpreadBuilderTab tab) {
		this.tab = tab;
	}

	@Override
	public void actionPerformed (ActionEvent e) {
		// The chain's strike selection and contract are cleared before the window opens, so it
		// starts with no strikes selected and the empty contract.
		this.tab.refresh();
		this.tab.getTabable().getChain().getStrikeSelection().clear();
		this.tab.getTabable().getChain().getModel().setContract(Contract2.NONE);
		OptionChainFrame.openOptionChainWindow(this.tab, this.tab.getTabable().getChain());
		// Runs after the window opens so the tab's view takes the current fonts.
		FontUtils.refresh(this.tab.getRootPanel());
	}
}
