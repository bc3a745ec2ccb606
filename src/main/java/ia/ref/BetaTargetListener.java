/*
 * Waits in the risk-dependency registry for the target contract of a beta whose first contract is
 * already resolved, then hands both contracts to BetaCalculator for computation.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import app.risk.IaManager;
import ia.dependency.ContractDependencyListener;

import jclient.Contract2;

import jutils.ArrayUtils;

class BetaTargetListener implements ContractDependencyListener<ContractID, Contract2> {

	final Contract2 underlyingContract;
	final ContractID targetId;
	final BetaCalculator owner;

	public BetaTargetListener(BetaCalculator owner, Contract2 underlyingContract, ContractID targetId) {
		this.owner = owner;
		this.underlyingContract = underlyingContract;
		this.targetId = targetId;
	}

	@Override
	public void onContractArrived(ContractID source, Contract2 resolvedContract) {
		// Outside demo mode, only events whose source equals targetId are handled, and the
		// listener unregisters itself before computing so it acts only once.
		if (!BetaTask.demoMode) {
			if (!source.equals(targetId)) {
				return; // not for me
			}

			ArrayUtils.dump("IA EC arrived for beta calculation " + source);
			IaManager.getInstance().getRiskDependencies().removeListener(this);
		}

		BetaCalculator.forwardComputeBeta(owner, underlyingContract, resolvedContract);
	}

	@Override
	public void onContractMissing(ContractID source, String reason) {
		if (!BetaTask.demoMode) {
			if (!source.equals(targetId)) {
				return; // not for me
			}

			ArrayUtils.dump("IA Warn! Can't calculate beta, missing EC " + source + " | " + reason);
		}
		// The listener is dropped and no beta is computed. The pending pair is cleared, so a later
		// request for it runs again.
		IaManager.getInstance().getRiskDependencies().removeListener(this);
		// The pair is built from the resolved first contract's conid and the target conid, which
		// matches the key requestBeta added.
		BetaCalculator.forwardReleasePair(owner, underlyingContract.getConid(), targetId.getConid());
	}
}
