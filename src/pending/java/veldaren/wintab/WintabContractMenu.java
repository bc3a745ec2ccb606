package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractComboBox;

/**
 * Supplies the combo box, flavour and enabled state that WintabEcHandler.showError passes to the
 * lookup.
 * <p>
 * Windows name three of these by two names each (getFlavour/getMenuFlavour,
 * getComponent/getEditorComponent, isEnabled/isEditable); each pair reads the other, so an
 * implementation gives one name of every pair.
 */
public interface WintabContractMenu {

	default ContractMenuFlavour getFlavour() {
		return getMenuFlavour();
	}

	default ContractMenuFlavour getMenuFlavour() {
		return getFlavour();
	}
	
	default JComponent getComponent() {
		return getEditorComponent();
	}

	default JComponent getEditorComponent() {
		return getComponent();
	}
	
	ContractComboBox getContractComboBox();

	/** The contract entry field a window's toolbar shows: the combo box. */
	default ContractComboBox getContractField() {
		return getContractComboBox();
	}
	
	WintabEcHandler getEcHandler();
	
	default boolean isEnabled() {
		return isEditable();
	}

	default boolean isEditable() {
		return isEnabled();
	}
}
