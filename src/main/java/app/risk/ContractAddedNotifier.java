/*
 * Runnable that, when run, tells each listener of a portfolio risk hierarchy that a contract
 * changed.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;


class ContractAddedNotifier implements Runnable {
	public void run() {
		// The inactive check happens when the task runs, not when it is created, so an inactive
		// hierarchy gets no notifications.
		if (PortfolioRiskHierarchy.isInactive(this.owner)) {
			return;
		}
		for (AnalysisCallbacks callback : PortfolioRiskHierarchy.getListeners(this.owner)) {
		    callback.onContractChanged(this.contractId);
		}
	}
	final ContractID contractId;
	final PortfolioRiskHierarchy owner;
	ContractAddedNotifier(PortfolioRiskHierarchy hierarchy, ContractID contractId) {
		this.owner = hierarchy;
		this.contractId = contractId;
	}
}
