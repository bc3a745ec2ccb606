/*
 * Continues a BetaTask after its contract is fetched. On success, it stores the contract and loads
 * its underlying. On error, the task still counts as ready if the contract's hierarchy is already
 * known.
 */
package ia.ref;

import jclient.Contract2;

import trader.common.data.ContractListener;

class ContractLoadListener implements ContractListener {
	final BetaTask task;

	ContractLoadListener(BetaTask task) {
		this.task = task;
	}

	@Override
	public void onContract(Contract2 contract) {
		BetaTask.assignContract(task, contract);
		task.loadUnderlying();
	}

	@Override
	public void onError(String reason) {
		if (!BetaTask.demoMode && BetaTask.checkHierarchy(task)) {
			task.notifyReady();
			return;
		}
		task.reportFailure("Could not get EC for " + BetaTask.conidOf(task) + ", " + reason, null);
	}
}
