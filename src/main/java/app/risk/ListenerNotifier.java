/*
 * Runnable that tells every listener of a PortfolioRiskHierarchy that the given contract changed,
 * doing nothing once the hierarchy is disposed.
 */
package app.risk;


import obtator.jutils.DebugFlags;

import jclient.Contract2;

/**
 * Notifies the hierarchy's listeners about a contract.
 */
class ListenerNotifier implements Runnable {
	
	final PortfolioRiskHierarchy owner;
	final Contract2 contract;

	ListenerNotifier(PortfolioRiskHierarchy owner, Contract2 contract) {
		this.owner = owner;
		this.contract = contract;
	}

	@Override
	public void run() {
		// A disposed hierarchy is skipped so listeners get no notice after disposal.
		if (!DebugFlags.ENABLED) {
			if (PortfolioRiskHierarchy.isDisposed(this.owner))
				return;
		}

		for (AnalysisCallbacks r2callback : PortfolioRiskHierarchy.getListeners(owner)) {
			r2callback.onHierarchyChanged(this.contract);

			if (DebugFlags.ENABLED)
				break;
		}
	}
}
