/*
 * Callback for a finished contract load. It drops results for a contract the tape no longer shows.
 * Otherwise it has the controller run a task once the contract is ready, and that task marks the
 * current chart data as rendered and announces it.
 */
package feature.tape;

import jclient.Contract2;

import trader.common.data.ContractUpdateCallback;

/**
 * The details of the tape's contract are loaded: if the tape still shows that contract, its
 * settings count as rendered once the contract's index capability is known.
 */
class TapeContractLoadCallback implements ContractUpdateCallback {

	final TapeController controller;
	final Contract2 contract;

	TapeContractLoadCallback(TapeController controller, Contract2 contract) {
		this.controller = controller;
		this.contract = contract;
	}

	@Override
	public void onContractChanged(Contract2 loaded) {
		// The tape may have switched contracts while the load ran. A reference mismatch means this
		// result is stale, so it is ignored.
		if (TapeController.contractOf(controller) != contract) {
			return;
		}
		// Inside the task, the rendered settings are set before RENDERED_CONTRACT fires, so
		// listeners that react to the event read the new settings.
		TapeController.whenContractLoadedOf(controller, contract, () -> {
			TapeController.setRenderedSettingsOf(controller, controller.getChartData());
			controller.fireEvent(TapeEvent.Type.RENDERED_CONTRACT);
		});
	}
}
