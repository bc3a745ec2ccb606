package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractComboBox;

/**
 * Supplies the combo box, flavour and enabled state that WintabEcHandler.showError passes to the
 * lookup.
 */
public interface WintabContractMenu {

	ContractMenuFlavour getFlavour();
	
	JComponent getComponent();
	
	ContractComboBox getContractComboBox();
	
	WintabEcHandler getEcHandler();
	
	boolean isEnabled();
}
