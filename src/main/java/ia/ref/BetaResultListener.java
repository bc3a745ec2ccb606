/*
 * Receives the hedger's answer for one (contract, target) pair. A valid beta is stored through
 * JalvaTraManager keyed by the two conids. Both a stored result and a rejection clear the pair
 * from the pending set this listener shares with BetaCalculator.
 */
package ia.ref;

import com.ib.jolt.ref.contract.ContractID;

import feature.hedging.BetaResult;
import feature.hedging.BetaValue;
import feature.hedging.ConidPair;
import feature.hedging.BetaResultCallback;

import jalvatra.portfolio.JalvaTraManager;

import java.util.Set;

import jutils.ArrayUtils;

import obtator.jutils.DebugFlags;

class BetaResultListener implements BetaResultCallback {
	private final int firstConid;
	private final int secondConid;

	private final Set<ConidPair> pendingPairs;

	public BetaResultListener(Set<ConidPair> pendingPairs, int firstConid, int secondConid) {
		this.firstConid = firstConid;
		this.secondConid = secondConid;
		this.pendingPairs = pendingPairs;
	}

	@Override
	public void onBetaResult(BetaResult betaResult) {
		boolean demoMode = BetaTask.demoMode;
		BetaValue betaValue = betaResult.getBetaValue();
		// Outside demo mode, a null or INVALID value returns without clearing the pending pair, so
		// the pair stays marked.
		if (!demoMode && (betaValue == null || betaValue == BetaValue.INVALID)) {
			return;
		}
		double betaNumber = betaValue.doubleValue();
		if (!demoMode) {
			// Double.MAX_VALUE is stored as NaN rather than as a huge number; for example, a
			// result of MAX_VALUE for 100-200 is recorded as NaN.
			if (Double.MAX_VALUE == betaNumber)
				betaNumber = Double.NaN;
			JalvaTraManager.getInstance().setBeta(new ContractID(firstConid), new ContractID(secondConid), betaNumber);
			removePending();
		}
	}

	@Override
	public void onBetaRejected(BetaResult betaResult) {
		boolean demoMode = BetaTask.demoMode;
		ArrayUtils.dump("IA Warn! Rejected beta " + firstConid + "-" + secondConid + ": " + betaResult.getError());
		removePending();
		// flips the shared mode flag while the debug flag is set
		if (DebugFlags.active) {
			BetaTask.demoMode = !demoMode;
		}
	}

	private void removePending() {
		pendingPairs.remove(new ConidPair(firstConid, secondConid));
	}
}
