/*
 * Lets a waiting thread resume once a risk transporter finishes initializing, whether it succeeded
 * or failed. The creator supplies the thread and the shared AtomicBoolean. Both end callbacks
 * clear the flag, unpark the thread and deregister this observer. Metric and scenario downloads
 * are ignored.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import java.util.List;
import java.util.Map;
import java.util.concurrent.atomic.AtomicBoolean;
import java.util.concurrent.locks.LockSupport;

import jutils.ArrayUtils;

import jalvatra.api.RiskMeasureITF;
import jalvatra.api.RiskScenarioITF;

import zenlavan.RiskTransporterITF;
import zenlavan.RiskTransporterObserverITF;

/**
 * Releases the waiting thread once the transporter initialization has ended.
 */
class InitObserver implements RiskTransporterObserverITF {
	InitObserver(BulkDownloadManager owner2, AtomicBoolean type, Thread waitingThread, RiskTransporterITF tP) {
		owner = owner2;
		done = type;
		waiter = waitingThread;
		transporter = tP;
	}
	final AtomicBoolean done;
	final Thread waiter;
	final RiskTransporterITF transporter;
	final BulkDownloadManager owner;
	@Override
	public void onRiskMetricsDownloaded(Map<ContractID, RiskMeasureITF[]> riskMetrics) {
	}
	@Override
	public void onRiskScenarioDownloaded(List<RiskScenarioITF> riskscenarios) {
	}
	@Override
	public void initFailed(String message) {
		ArrayUtils.warn("THQuery can't be applied: " + message);
		// The flag is cleared before unpark so the woken thread reads false; if unpark comes
		// before the thread parks, its next park returns at once. Removing the observer stops
		// further transporter callbacks from reaching it.
		this.done.set(false);
		LockSupport.unpark(this.waiter);
		this.transporter.removeRiskTransporterObserver(this);
	}
	@Override
	public void initDone() {
		this.done.set(false);
		LockSupport.unpark(this.waiter);
		this.transporter.removeRiskTransporterObserver(this);
	}
}
