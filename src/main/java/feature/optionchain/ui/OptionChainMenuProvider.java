/*
 * Lets the wintab contract menu drive an option chain tab. Every getter reads through the tab that
 * is passed in. The combo box comes from the tab's tool bar, and errors go to the tab's bottom
 * panel, so the menu edits the same entry the user sees.
 */
package feature.optionchain.ui;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractComboBox;
import veldaren.wintab.WintabContractMenu;
import veldaren.wintab.WintabEcHandler;

/** The contract entry of an option chain tab: its contract combo box and error handler. */
class OptionChainMenuProvider implements WintabContractMenu {
    final OptionChainTabPanel tab;

    OptionChainMenuProvider(OptionChainTabPanel tab) {
        this.tab = tab;
    }

    @Override
    public ContractMenuFlavour getMenuFlavour() {
        return ContractMenuFlavour.OPTION_CHAIN;
    }

    @Override
    public JComponent getEditorComponent() {
        // The editor is the tool bar's contract combo box itself, so menu edits and typing in the
        // tool bar change the same control.
        return getContractComboBox();
    }

    @Override
    public ContractComboBox getContractComboBox() {
        // Read again on each call, so the combo box is always the one on the tab's current tool
        // bar.
        return OptionChainTabPanel.getToolbar(tab).getContractDb();
    }

    @Override
    public WintabEcHandler getEcHandler() {
        // The tab's bottom panel is the error handler, so contract errors show below the chain.
        return OptionChainTabPanel.getBottomPanel(tab);
    }

    @Override
    public boolean isEditable() {
        // The contract entry can always be edited.
        return true;
    }
}
