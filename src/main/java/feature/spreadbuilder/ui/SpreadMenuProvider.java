/*
 * Supplies the contract menu for a spread builder tab, using the tab's handler and contract entry.
 */
package feature.spreadbuilder.ui;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.wintab.WintabContractMenu;

class SpreadMenuProvider implements WintabContractMenu {
	final SpreadBuilderTab tab;
	
	SpreadMenuProvider(SpreadBuilderTab tab) {
		this.tab = tab;
	}

	@Override
	public veldaren.wintab.WintabEcHandler getEcHandler() {
		return this.tab.wintabHelper;
	}

	@Override
	public JComponent getEditorComponent() {
		// The editor component and the combo box are the same contract entry object.
		return this.tab.tabPanel.getContractDb();
	}

	@Override
	public veldaren.contract.ContractComboBox getContractComboBox() {
		return this.tab.tabPanel.getContractDb();
	}

	@Override
	public boolean isEditable() {
		// The menu is always editable and always uses the OPTION_TRADER flavour.
		return true;
	}

	@Override
	public ContractMenuFlavour getMenuFlavour() {
		return ContractMenuFlavour.OPTION_TRADER;
	}
}
