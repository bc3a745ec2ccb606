/*
 * Captures a probe's base host, its unavailable sites and the probing thread, and when run passes
 * them with the listener's manager to HotBackupStatusManager.handleProbeResult. The map is passed
 * as it is, not copied.
 */
package feature.disaster;

import java.util.Map;

import obtator.jconnection.ConnectionConfig;

/**
 * Hands a probe result to the manager on the event thread.
 */
class ProbeResultTask implements Runnable {

  final EdtProbeListener listener;
  final ConnectionConfig baseHost;
  final Map<ConnectionConfig, SiteStatus> unavailableSites;
  final RowBuilder sender;

  ProbeResultTask(EdtProbeListener listener, ConnectionConfig baseHost, Map<ConnectionConfig, SiteStatus> unavailableSites,
                  RowBuilder sender) {
    this.listener = listener;
    this.baseHost = baseHost;
    this.unavailableSites = unavailableSites;
    this.sender = sender;
  }

  @Override
  public void run() {
    HotBackupStatusManager.handleProbeResult(listener.manager, baseHost, unavailableSites, sender);
  }
}
