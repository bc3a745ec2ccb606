/*
 * Relays probe callbacks onto the Swing event thread. Endpoint statuses and final results are
 * wrapped in tasks queued with invokeLater, while an interruption is only logged.
 */
package feature.disaster;

import java.util.Map;

import javax.swing.SwingUtilities;

import obtator.jconnection.ConnectionConfig;
import obtator.jutils.AppLogger;

class EdtProbeListener implements ProbeListener {

	/**
	 * StatusChangeTask reads this field to reach the manager it updates.
	 */
	final HotBackupStatusManager manager;

	EdtProbeListener(HotBackupStatusManager manager) {
		this.manager = manager;
	}

	@Override
	public void onInterrupted() {
		AppLogger
				.log("HotBackupStatusManager: ProbeThread interrupted while sleeping between probe attempts");
	}

	@Override
	public void onEndpointStatus(ConnectionConfig endpoint, SiteStatus status) {
		SwingUtilities.invokeLater(new StatusChangeTask(this, endpoint, status));
	}

	@Override
	public void onProbeResult(ConnectionConfig baseHost,
			Map<ConnectionConfig, SiteStatus> unavailableSites, RowBuilder sender) {
		SwingUtilities.invokeLater(new ProbeResultTask(this, baseHost,
				unavailableSites, sender)
		);
	}
}
