/*
 * Handles probe results for a ContractActionHandler. A result is used only when its sender is the
 * account's active probe, and it is passed on as an ordered site list. Interruptions and
 * per-endpoint statuses are ignored.
 */
package feature.disaster;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import jutils.ArrayUtils;

import obtator.jconnection.ConnectionConfig;

class SitesProbeListener implements ProbeListener {

	final ContractActionHandler manager;

	SitesProbeListener(ContractActionHandler manager) {
		this.manager = manager;
	}

	@Override
	public void onInterrupted() {

	}

	@Override
	public void onProbeResult(ConnectionConfig baseHost, Map<ConnectionConfig, SiteStatus> unavailableSites,
			RowBuilder sender) {
		// Results from any other probe thread only produce a warning.
		if (sender == Account.getActiveProbe(manager.account)) {
			List rotated;
			 
			// Known sites go first while the base host is unchanged, then unavailable sites not yet listed
			if (manager.lastBaseHost == manager.baseHost) {
				rotated = new ArrayList<ConnectionConfig>(manager.knownSites);
			} else {
				rotated = new ArrayList<ConnectionConfig>();
			}
			// The base hosts are compared by reference, and contains uses equals, so each
			// unavailable site appears once. For example, known [A, B] with unavailable {B, C}
			// gives [A, B, C]; after a base host change it gives just B and C, in map order.
			Iterator<ConnectionConfig> it = unavailableSites.keySet().iterator();
			while(it.hasNext()) {
				 ConnectionConfig site = it.next();
				 if (!rotated.contains(site)) {
					 rotated.add(site);
				 }				
			}
			 
			Account.onSitesProbed(manager.account, rotated, manager.baseHost, unavailableSites,
					sender);
		} else {
			ArrayUtils.warn("Ommiting sites probe due to wrong result thread!");
		}

	}

	@Override
	public void onEndpointStatus(ConnectionConfig configuration, SiteStatus status) {
	}
}
