/*
 * Defines the callbacks through which a probe reports: an interruption, one endpoint's status, and
 * the final result with its sender.
 */
package feature.disaster;

import java.util.Map;

import obtator.jconnection.ConnectionConfig;

public interface ProbeListener {
	
	void onInterrupted();
	void onEndpointStatus(ConnectionConfig configuration, SiteStatus status);
	void onProbeResult(ConnectionConfig baseHost, Map<ConnectionConfig, SiteStatus> unavailableSites, RowBuilder sender);
}
