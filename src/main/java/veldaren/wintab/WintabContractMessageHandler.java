/*
 * Sends messages from the contract combo box to the tab's ec handler, whose showError starts a
 * contract lookup seeded with the message text.
 */
package veldaren.wintab;

import veldaren.contract.ContractComboBox;
import veldaren.contract.ContractRequest;

class WintabContractMessageHandler extends ContractRequest {

	final WintabContractController controller;

	WintabContractMessageHandler(WintabContractController controller, ContractComboBox comboBox) {
		super(comboBox);
		this.controller = controller;
	}

	@Override
	protected void onMessage(String message) {
		WintabContractController.getContext(this.controller).getSettings().getEcHandler().showError(message);
	}
}
