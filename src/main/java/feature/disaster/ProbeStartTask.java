/*
 * Starts a probe cycle for a site list on the event thread, either immediately or after a delay.
 * It first clears the failed flag, cancels any pending delayed start and interrupts a running
 * probe thread.
 */
package feature.disaster;

import java.util.List;

import obtator.jconnection.ConnectionConfig;
import obtator.jutils.AppLogger;
import obtator.jutils.thread.TaskQueue;

class ProbeStartTask implements Runnable {
	
	final int delay;
	final List sites;
	final ConnectionConfig baseHost;
	final HotBackupStatusManager manager;	
	
	ProbeStartTask(HotBackupStatusManager manager, int delay, List sites, ConnectionConfig baseHost) {
		this.manager = manager;
		this.delay = delay;
		this.sites = sites;
		this.baseHost = baseHost;		
	}
	
	@Override
	public void run() {
		AppLogger.log("HotBackupStatusManager: new PGL received");
		
		HotBackupStatusManager.setProbeFailed(manager, false);

		if (HotBackupStatusManager.getPendingTask(manager) != null) {
			HotBackupStatusManager.getPendingTask(manager).cancel();
		}

		// The reference is dropped after the interrupt, so restartProbe does not skip the new
		// probe while the old thread is still finishing.
		if (HotBackupStatusManager.getProbeThread(manager) != null && HotBackupStatusManager.getProbeThread(manager).isAlive()) {
			HotBackupStatusManager.getProbeThread(manager).interrupt();
			HotBackupStatusManager.setProbeThread(manager, null);
		}
		// A zero or negative delay starts the probe immediately. Otherwise a DelayedProbeTask is
		// scheduled, and its handle is kept so that a later start can cancel it.
		if (delay <= 0) {
			HotBackupStatusManager.startProbe(manager, sites, baseHost);
			return;
		}
	
		HotBackupStatusManager.setPendingTask(manager,
				TaskQueue.schedule(delay, new DelayedProbeTask(this)));
	}
}
