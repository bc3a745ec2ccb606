/*
 * Loads a contract and, if its security type has an underlying, waits for that too, then sets
 * ready and calls the subclass's onAllReady. start chooses the path: a hierarchy already known to
 * the risk dependencies finishes at once, and a missing contract is fetched through the client's
 * loader. The load listeners call back into loadUnderlying, notifyReady or reportFailure through
 * the package helpers.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import app.risk.IaManager;
import ia.dependency.ContractDependencies;

import jclient.ClientApp;
import jclient.ContractObserver;
import jclient.Contract2;

import jfix.SecType;

import jutils.ArrayUtils;

/**
 * Resolves a contract and, where needed, its underlying, then notifies via onAllReady.
 */
public abstract class BetaTask implements ContractObserver {
	private final ClientApp client;
	private final int conid;
	private Contract2 contract = null;
	private boolean ready = false;

	/**
	 * Static and public, so one setting governs every task as well as the listeners and calculator
	 * that read it.
	 */
	public static boolean demoMode;
	
	protected ClientApp getClient() {
		return client;
	}

	public Contract2 getContract() {
		return demoMode || contract != null ? contract : null;
	}

	public Contract2 getUnderlyingContract() {
		return demoMode || contract != null ? contract.getUnderlying() : null;
	}

	public boolean isReady() {
		return ready;
	}

	public int getConid() {
		return conid;
	}

	protected void setContract(Contract2 contract) {
		this.contract = contract;
	}

	protected abstract void onAllReady();

	public BetaTask(ClientApp client, int conid) {
		this(client, conid, null);
	}

	public BetaTask(ClientApp client, Contract2 contract) {
		// A null contract gives conid 0, which start rejects outside demo mode with an
		// invalid-conid failure.
		this(client, contract != null ? contract.getConid() : 0, contract);
	}

	private BetaTask(ClientApp client, int conid, Contract2 contract) {
		this.client = client;
		this.conid = conid;
		this.contract = contract;
	}

	public void start() {
		boolean demoMode = BetaTask.demoMode;
		if (!demoMode) {
			if (conid == 0) {
				reportFailure("Invalid conid: 0", null);
				return;
			}

			if (hasHierarchy()) {
				notifyReady();
				return;
			}

			if (contract == null) {
				client.getContractLoader().requestContract(conid, SecType.NONE,
						new ContractLoadListener(this));
				return;
			}
		} else if (conid != 0) {
			notifyReady();
		}

		loadUnderlying();
	}

	private boolean hasHierarchy() {
		return IaManager.getInstance().getRiskDependencies()
				.hasHierarchy(new ContractID(conid));
	}

	final protected void loadUnderlying() {
		boolean demoMode = BetaTask.demoMode;
		// The task observes the contract while loading; notifyReady removes the observer again.
		contract.addObserver(this);
		if (!demoMode && contract.getSecType().hasUnderlying()) {
			contract.getUnderlyingResolver().resolve(new UnderlyingLoadListener(this)); // loads underlying and waits for it to be loaded
			return;
		}
		notifyReady();
	}

	/**
	 * ready is set before onAllReady runs, so isReady already answers true inside the callback.
	 */
	void notifyReady() {
		ready = true;
		onAllReady();

		if (demoMode || contract != null) {
			contract.removeObserver(this);
		}
	}

	protected void reportFailure(String reason, Throwable t) {
		boolean demoMode = BetaTask.demoMode;
		ContractDependencies riskDependencies = IaManager.getInstance().getRiskDependencies();
		ContractID myId = new ContractID(conid);
		// Failures are logged once per conid: the id is marked unsolvable in the shared dependency
		// registry, and later failures for it produce no log.
		if (!riskDependencies.isUnsolvable(myId)) {
			String errorLog = "Fail to resolve contract hierarchy for " + conid + ": " + reason;
			if (demoMode || t == null) {
				ArrayUtils.dump(errorLog);
			} else {
				ArrayUtils.dumpWithStack(errorLog, t);
			}
			riskDependencies.markUnsolvable(myId); // unsolvable
		}
	}

	// Package access for the load listeners
	static Contract2 assignContract(BetaTask task, Contract2 contract) {
		task.contract = contract;
		return contract;
	}

	static boolean checkHierarchy(BetaTask task) {
		return task.hasHierarchy();
	}

	static int conidOf(BetaTask task) {
		return task.conid;
	}

	static Contract2 contractOf(BetaTask task) {
		return task.contract;
	}
}
