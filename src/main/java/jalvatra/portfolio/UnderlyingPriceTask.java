/*
 * Carries one underlying's price onto the engine's queue. When run, it does nothing if the manager
 * has stopped; otherwise it records the price as untouched and asks the manager for dynamic scans.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

/**
 * Runs on the engine's queue: keeps the underlying's price (negative: not known, its cached scan
 * gives it) and asks the dynamic price scans of the underlying and its options.
 */
class UnderlyingPriceTask implements Runnable {
	private final DynPscanManager manager;
	private final double price;
	private final ContractID conid;

	UnderlyingPriceTask( DynPscanManager manager, double price, ContractID conid) {
		this.manager = manager;
		this.price = price;
		this.conid = conid;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void run() {
		// Checked at run time because the manager may stop between queueing and running.
		if (!DynPscanManager.isRunning( manager))
			return;
		DynPscanManager.getUntouchedPrices( manager).put( conid, price);
		manager.requestDynPscan( conid, price);
	}
}
