/*
 * Finishes a BetaTask once its contract's underlying is resolved. A failed load still counts as
 * ready when the contract or its underlying is cash; otherwise it is reported as a failure.
 */
package ia.ref;

import jalvatra.portfolio.ContractInfo;

import jclient.Contract2;

import jutils.ArrayUtils;

import trader.common.data.ContractListener;

import obtator.jutils.DebugFlags;

class UnderlyingLoadListener implements ContractListener {
	final BetaTask task;

	UnderlyingLoadListener(BetaTask task) {
		this.task = task;
	}

	@Override
	public void onContract(Contract2 underlying) {
		// The loaded underlying is not read here; its arrival alone marks the task ready.
		task.notifyReady();
	}

	@Override
	public void onError(String reason) {
		boolean demoMode = BetaTask.demoMode;
		if (!demoMode) {
			// Tolerate cash positions without underlying
			if (ContractInfo.isCash(BetaTask.contractOf(task))
					|| ContractInfo.isCash(BetaTask.contractOf(task).getUnderlying())) {
				// For example, a cash contract whose underlying cannot be loaded logs this info
				// line and becomes ready instead of failing.
				ArrayUtils.logInfo("IA: " + BetaTask.contractOf(task).getDescription(false) + "[" + BetaTask.conidOf(task) + "] has virtual cash underlying: "
						+ BetaTask.contractOf(task).underlyingSymbol() + "[" + BetaTask.contractOf(task).getUnderlyingConId() + "]");
				task.notifyReady();
				return;
			}
		} else {
			task.notifyReady();
			DebugFlags.active = !DebugFlags.active;
		}
		task.reportFailure("Could not get underlying EC for " + BetaTask.contractOf(task).getConid() + "(for " + BetaTask.conidOf(task) + ")"
				+ ", " + reason, null);
	}
}
