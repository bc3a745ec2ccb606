/*
 * Reruns a probe that ended without a usable result or report. When the manager's failed flag is
 * set, it replays the stored sites and base host as a new site list, and it clears the flag in
 * either case.
 */
package feature.disaster;

import java.util.ArrayList;

import obtator.jconnection.ConnectionConfig;
import obtator.jutils.AppLogger;

class RestartTask implements Runnable {

	final HotBackupStatusManager manager;

	RestartTask(HotBackupStatusManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		boolean restartProbe = HotBackupStatusManager.isProbeFailed(this.manager);
		if (restartProbe) {
			AppLogger.log("HotBackupStatusManager: Restarting not sent probing");
			ArrayList<ConnectionConfig> monitored = new ArrayList<ConnectionConfig>(
					HotBackupStatusManager.getSites(this.manager));
			this.manager.onSiteListReceived(monitored,
					HotBackupStatusManager.getBaseHost(this.manager));
		}

		HotBackupStatusManager.setProbeFailed(this.manager, false);
	}
}
