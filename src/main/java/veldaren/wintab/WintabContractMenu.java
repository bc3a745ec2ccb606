package veldaren.wintab;

import javax.swing.JComponent;

import jclient.selectmenu.ContractMenuFlavour;

import veldaren.contract.ContractComboBox;

/**
 * Supplies the combo box, flavour and enabled state that WintabEcHandler.showError passes to the
 * lookup.
 * <p>
 * Windows name three of these by two names each (getFlavour/getMenuFlavour,
 * getComponent/getEditorComponent, isEnabled/isEditable); an implementation gives
 * getMenuFlavour, getEditorComponent and isEditable, which the first names read.
 */
public interface WintabContractMenu {

	default ContractMenuFlavour getFlavour() {
		return getMenuFlavour();
	}

	ContractMenuFlavour getMenuFlavour();
	
	default JComponent getComponent() {
		return getEditorComponent();
	}

	JComponent getEditorComponent();
	
	ContractComboBox getContractComboBox();

	/** The contract entry field a window's toolbar shows: the combo box. */
	default ContractComboBox getContractField() {
		return getContractComboBox();
	}
	
	WintabEcHandler getEcHandler();
	
	default boolean isEnabled() {
		return isEditable();
	}

	boolean isEditable();
}
