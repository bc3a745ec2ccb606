/*
 * Refreshes the contract combo box from the tab each time the tab reports a ready status; other
 * statuses are ignored.
 */
package veldaren.wintab;

class WintabContractUpdateListener implements WintabStatusListener {

	final WintabContractController controller;

	WintabContractUpdateListener(WintabContractController controller) {
		this.controller = controller;
	}

	@Override
	public void onStatusChange(WintabStatus newStatus) {
		if (newStatus.isReady()) {
			WintabContractController.refreshContract(this.controller);
		}
	}
}
