/*
 * Opens the spread builder's chain in a new tab when the button is pressed.
 */
package feature.optionchain.ui;

import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import feature.spreadbuilder.SpreadBuilder;

import jclient.ClientApp;

import pelbetec.selection.SelectionGroup;

class OptionChainSpreadBuilderAction implements ActionListener {
    final OptionChainButtonBar owner;

    OptionChainSpreadBuilderAction(final OptionChainButtonBar owner) {
        this.owner = owner;
    }

    @Override
    public void actionPerformed(final ActionEvent actionEvent) {
        // The builder is cleared of this chain and the bar is dismissed before the tab opens. The
        // tab joins the window group of the owning controls through a fresh SelectionGroup.
        final SpreadBuilder spreadBuilder = OptionChainControls.getOptionChain(this.owner.owner).getSpreadBuilder();
        spreadBuilder.clearChain(OptionChainControls.getOptionChain(this.owner.owner));
        OptionChainButtonBar.dismiss(this.owner);
        ClientApp.getInstance().getWindowManager().getTabManager().openTab(spreadBuilder.getChain(), new SelectionGroup(OptionChainControls.getWindowGroup((Component) this.owner.owner)));
    }
}
