/*
 * Receives one host's status transition by name, and the reset status map each time probing
 * restarts.
 */
package feature.disaster;

import java.util.Map;

import obtator.jconnection.ConnectionConfig;

public interface SiteStatusListener {

	void onStatusChanged(String siteName, SiteStatus prevStatus, SiteStatus newStatus);
	void onSitesObserved(Map<ConnectionConfig, SiteStatus> statuses);	
}
