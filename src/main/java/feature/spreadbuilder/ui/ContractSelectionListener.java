/*
 * Adds a contract to the spread builder tab once its details finish loading.
 */
package feature.spreadbuilder.ui;

import jclient.Contract2;

import trader.common.data.ContractUpdateCallback;

class ContractSelectionListener implements ContractUpdateCallback {
	final SpreadBuilderTab tab;

	ContractSelectionListener(SpreadBuilderTab tab) {
		this.tab = tab;
	}

	@Override
	public void onContractLoaded(Contract2 contract) {
		// Reached only through the details callback set up in
		// SpreadBuilderTab.groupContractChanged.
		this.tab.addContract(contract);
	}
}
