/*
 * Tracks whether the backup sites that a session announces are reachable, probes them on a
 * background thread and reports the unavailable ones upstream. A received site list queues a
 * ProbeStartTask on the Swing event thread, which calls restartProbe. restartProbe filters the
 * sites, resets their statuses and starts a RowBuilder probe thread with an EdtProbeListener.
 * Per-site statuses come back as tasks on the event thread. processProbeResult sends a status
 * message once twelve hours have passed since the last one and schedules the next cycle; otherwise
 * it sets probeFailed so that restartPendingProbe can rerun the probe.
 */
package feature.disaster;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.SwingUtilities;

import jclient.ClientApp;

import jfix.HotBackupStatusMessage;

import belvalio.HostProbeSettings;

import jutils.ArrayUtils;
import jutils.TradingTime;

import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.HotBackupStrategy;
import obtator.jconnection.LogonPolicy;
import obtator.jconnection.SiteListListener;
import obtator.jutils.AppLogger;
import obtator.jutils.ThreadNames;
import obtator.jutils.thread.TaskQueue;

public class HotBackupStatusManager implements SiteListListener {
	
	/**
	 * The instance is created when the class loads, so ClientApp.instance() and its connection
	 * settings are read at that moment.
	 */
	private static final HotBackupStatusManager instance = new HotBackupStatusManager();
	/**
	 * This is 43,200,000 ms. It is both the minimum gap between status reports and the longest
	 * wait between probes, and it fits in an int.
	 */
	private static final int PROBE_INTERVAL_MS = 1000 * 60 * 60 * 12; // 12 hours
	private static final int NO_DELAY = 0; 
	private static final String LOG_PREFIX = "HotBackupStatusManager: ";
	
	/**
	 * The list is copy-on-write, so a listener can add or remove itself while a notification loop
	 * iterates.
	 */
	private final List<SiteStatusListener> listeners;
	/**
	 * Holds the sites kept after the logon filter; the indexes used by getSiteName and
	 * getSiteStatus refer to this list.
	 */
	private final List<ConnectionConfig> sites;
	/**
	 * Maps each probed site to its status; restartProbe resets every entry to UNKNOWN.
	 */
	private final Map<ConnectionConfig, SiteStatus> siteStatuses;
	
	private ThreadNames probeThread;	
	/**
	 * Handle of a delayed probe start; the next ProbeStartTask cancels it.
	 */
	private TaskQueue pendingTask;
	/**
	 * Set when a result is unusable or the report fails to send; RestartTask reruns the probe only
	 * while this flag is set.
	 */
	private boolean probeFailed;
	private ConnectionConfig baseHost;
	
	public static HotBackupStatusManager getInstance() {
		return instance;
	}
	
	private static ClientApp getHub() {
		return ClientApp.instance();
	}
	
	private static HostProbeSettings getSettings() {
		return ClientApp.instance().getSettings().getHostProbeSettings();
	}
	
	private HotBackupStatusManager() {
		listeners = new CopyOnWriteArrayList<SiteStatusListener>();
		sites = new ArrayList<ConnectionConfig>();
		siteStatuses = new HashMap<ConnectionConfig, SiteStatus>();
		
		// Without hot backup, or with a single host, the manager never registers for site lists
		// and so never probes.
		if (!getHub().getConnectionSettings().getHotBackupStrategy().on()) {
			return;
		}
		if (getHub().getConnectionSettings().getHotBackupStrategy() == HotBackupStrategy.SINGLE_HOST) {
			return;			
		}
		getHub().getConnectionManager().getSession().getSiteListNotifier().addListener(this);				
	}

	/**
	 * RestartTask reruns the last site list only if probeFailed is set.
	 */
	public void restartPendingProbe() {
		SwingUtilities.invokeLater(new RestartTask(this));
	}

	@Override
	public void onSiteListReceived(List<ConnectionConfig> sites, ConnectionConfig baseHost) {
		// A new site list replaces any scheduled or running probe without delay.
		scheduleProbe(sites, baseHost, NO_DELAY);
	}

	private void scheduleProbe(List<ConnectionConfig> sites, ConnectionConfig baseHost, int delay) {
		SwingUtilities.invokeLater(new ProbeStartTask(this, delay, sites, baseHost));
	}

	public void addListener(SiteStatusListener listener) {
		listeners.add(listener);
		AppLogger.log(LOG_PREFIX + "Listener added:" + listeners.size());
	}

	public void removeListener(SiteStatusListener listener) {
		listeners.remove(listener);
		AppLogger.log(LOG_PREFIX + "Listener removed:" + listeners.size());
	}

	public int getSiteCount() {
		return siteStatuses.size();
	}

	public String getSiteName(int index) {
		ConnectionConfig site = sites.get(index);
		return site == null ? null : site.getHostName();
	}

	/**
	 * A null site entry maps to UNKNOWN; an index outside sites throws from the list.
	 */
	public SiteStatus getSiteStatus(int index) {
		ConnectionConfig site = sites.get(index);
		return site == null ? SiteStatus.UNKNOWN : siteStatuses.get(site);
	}

	/**
	 * Both FAILED and UNREACHABLE count as failed; UNKNOWN does not.
	 */
	public boolean hasFailedSites() {
		
		for (SiteStatus status : siteStatuses.values()) {
			if (status == SiteStatus.FAILED || status == SiteStatus.UNREACHABLE) {
				return true;
			}
		}
		return false;

	}

	/**
	 * With no failed sites the result is just "?hostname=".
	 */
	public String getHostnameQuery() {
		StringBuilder builder = new StringBuilder();
		builder.append("?hostname=");
		// append unavailable hosts
		builder.append(buildUnavailableList(siteStatuses));
		return builder.toString();
	}
	
	/**
	 * Joins the host names of FAILED or UNREACHABLE entries with semicolons, in the map's
	 * iteration order. For example, A FAILED, B UNKNOWN and C UNREACHABLE give "A;C" or "C;A". pos
	 * counts names already written, so a separator goes only between names.
	 */
	private String buildUnavailableList(Map<ConnectionConfig, SiteStatus> statuses) {
		StringBuilder builder = new StringBuilder();
		Iterator<Map.Entry<ConnectionConfig, SiteStatus>> it = statuses.entrySet().iterator();
		int pos = 0;
		while (it.hasNext()) {
			Map.Entry<ConnectionConfig, SiteStatus> entry = it.next();
			if (entry.getValue() == SiteStatus.FAILED
					|| entry.getValue() == SiteStatus.UNREACHABLE) {
				if (pos > 0) {
					builder.append(";");
				}
				builder.append(entry.getKey().getHostName()); 
				pos++;
			}
		}
		return builder.toString();
	}
	
	private void notifyStatusChange(String site, SiteStatus prevStatus, SiteStatus newStatus) {
		AppLogger.log(LOG_PREFIX + "statusChange notified");
		for (SiteStatusListener listener : listeners) {
			listener.onStatusChanged(site, prevStatus, newStatus);
		}
	}
	
	private void notifyObserving(Map<ConnectionConfig, SiteStatus> statuses) {
		AppLogger.log(LOG_PREFIX + "observing sites size=" + statuses.size());
		for (SiteStatusListener listener : listeners) {
			listener.onSitesObserved(statuses);	
		}
	}

    /**
     * Applies one probe status. Configurations missing from the current map are logged and
     * dropped. Listeners hear only about real transitions: UNKNOWN to FAILED notifies, while a
     * repeated FAILED does not.
     */
    private void updateEndpointStatus(ConnectionConfig configuration, SiteStatus status) {
    	
    	SiteStatus prevStatus = siteStatuses.get(configuration);
		if (prevStatus == null) {
			AppLogger.log("Probe done for missing end point: " + configuration);
			return;
		} else {			
			AppLogger.log(LOG_PREFIX + configuration.getHostName() + ":" + prevStatus.getName() + "->" + status.getName());
		}			
		boolean changed = prevStatus != status;			
		if (changed) {
			siteStatuses.put(configuration, status);
		}
		if (changed) {
			notifyStatusChange(configuration.getHostName(), prevStatus, status);
		}
	}
	
	/**
	 * If the previous probe thread is still alive, the request is dropped rather than queued.
	 */
	private void restartProbe(List<ConnectionConfig> sites, ConnectionConfig baseHost) {
		
		if (probeThread != null && probeThread.isAlive()) {
			AppLogger.log(LOG_PREFIX + "Monitor probe thread task omitted. Prev task not finished yet");
			return;
		}
		
		// Recalculate which sites we try to process depending on their logon capabilities
        this.sites.clear();
        // Only sites that LogonPolicy accepts are kept; rejected sites get no status entry.
        Iterator<ConnectionConfig> it = sites.iterator();
        while(it.hasNext()) {
        	ConnectionConfig config = it.next();
        	boolean canLogon = LogonPolicy.canLogon(config);
        	if (canLogon) { // Don't probe sites that are not logonable
        		this.sites.add(config);
        	}
        }		
		
        this.baseHost = baseHost;
        
		siteStatuses.clear();
		for (ConnectionConfig site : this.sites) {
			siteStatuses.put(site, SiteStatus.UNKNOWN);
		}
		// Observers receive the reset map even when it is empty; in that case no probe thread
		// starts.
		notifyObserving(siteStatuses);	
		if (siteStatuses.size() == 0) {
			return;
		}		
		// The thread gets its own copy, so clearing sites on a later restart does not change what
		// it probes.
		ArrayList<ConnectionConfig> monitored = new ArrayList<ConnectionConfig>(this.sites);

        probeThread = new RowBuilder("HotBackupStatusManager-ProbeThread", null, baseHost, monitored,
                new EdtProbeListener(this));
        probeThread.start();
    }	
	
	private void processProbeResult(ConnectionConfig baseHost, Map<ConnectionConfig, SiteStatus> unavailableSites, RowBuilder sender) {
		
		// If the connection check fails, the probe is marked failed and nothing is scheduled; the
		// cycle then waits for restartPendingProbe or a new site list.
		boolean validResult = RowBuilder.isConnectionValid(LOG_PREFIX + "Probe not valid due to connection state");		
		if (!validResult) {
			probeFailed = true;			
		} else {
			long lastSent = getSettings().getRegularReportSendTimeStamp();
			
			long now = System.currentTimeMillis();
			
			// If the stored timestamp is not valid, the elapsed time counts as a full interval, so
			// a report is due at once.
			boolean newDay = ArrayUtils.isValidTime(lastSent);
			
			// The elapsed time is capped at the interval. For example, a report sent 10 hours ago
			// gives 36,000,000 ms, so no report is sent now.
			int timeSinceReport = newDay ? (int) Math.min(now - lastSent, PROBE_INTERVAL_MS) : PROBE_INTERVAL_MS;
			
			boolean reconnect = sender.isReconnected();
			
			boolean sendReport = false;
			// A reconnect during probing skips the report, and the probe reruns after the
			// reconnect delay instead.
			if (!reconnect) {
				if (timeSinceReport >= PROBE_INTERVAL_MS) {
					// If the send fails, the probe is marked failed and the method returns without
					// scheduling another cycle.
					sendReport = sendStatusMessage(baseHost, unavailableSites);
					if (!sendReport) {
						AppLogger.error(LOG_PREFIX + "Failed send status message!");
						probeFailed = true;
						return;
					}
				} 
			} 
			
			if (reconnect) {
				AppLogger.log(LOG_PREFIX + " probe will be restarted due to reconnect during probing.");
			}
			// The next delay is the reconnect delay after a reconnect, a full interval right after
			// a report, and otherwise the time left until twelve hours, but at least five minutes.
			// With 10 hours elapsed that gives 7,200,000 ms; with 11h59m elapsed it rises to
			// 300,000 ms.
			int delay = reconnect ? RowBuilder.getReconnectDelay() :
				timeSinceReport >= PROBE_INTERVAL_MS ? PROBE_INTERVAL_MS :
					Math.max(PROBE_INTERVAL_MS - timeSinceReport, 5 * 60 * 1000);	
				
			AppLogger.log(LOG_PREFIX + "Next probing to be done on " + new TradingTime(now + delay).toDisplayString());

			// The next cycle reuses the filtered sites and the stored base host, not the baseHost
			// argument of this result.
			ArrayList<ConnectionConfig> monitored = new ArrayList<ConnectionConfig>(	this.sites);
			scheduleProbe(monitored, this.baseHost, delay);
		} 		
	}

	private boolean sendStatusMessage(ConnectionConfig baseHost, Map<ConnectionConfig, SiteStatus> unavailableSites) {
		// The timestamp is stored before the send, so it moves forward whether or not the message
		// goes out.
		getSettings().setRegularReportSendTimeStamp(System.currentTimeMillis());
    	// A null base host is sent as an empty name.
    	String baseHostName = baseHost == null ? "" : baseHost.getHostName();
    	String unavailableHosts = buildUnavailableList(unavailableSites);     	     	 
    	HotBackupStatusMessage statusMsg = new HotBackupStatusMessage(unavailableHosts, baseHostName);
    	boolean statusSuccessful = getHub().getConnectionManager().sendMessage(statusMsg);
    	if (statusSuccessful) {
    		AppLogger.log(LOG_PREFIX + "Status sent. Base host=" + baseHostName + " Unavailable hosts:" + unavailableHosts);	
    	} 
    	return statusSuccessful;
	}

	/**
	 * These package-level static accessors let the task and listener classes read and change this
	 * singleton's private state.
	 */
	static boolean isProbeFailed(HotBackupStatusManager manager) {
		return manager.probeFailed;
	}

	static List getSites(HotBackupStatusManager manager) {
		return manager.sites;
	}

	static ConnectionConfig getBaseHost(HotBackupStatusManager manager) {
		return manager.baseHost;
	}

	static boolean setProbeFailed(HotBackupStatusManager manager, boolean probeFailed) {
		manager.probeFailed = probeFailed;
		return probeFailed;
	}

	static TaskQueue getPendingTask(HotBackupStatusManager manager) {
		return manager.pendingTask;
	}

	static ThreadNames getProbeThread(HotBackupStatusManager manager) {
		return manager.probeThread;
	}

	static ThreadNames setProbeThread(HotBackupStatusManager manager, ThreadNames probeThread) {
		manager.probeThread = probeThread;
		return probeThread;
	}

	static void startProbe(HotBackupStatusManager manager, List sites, ConnectionConfig baseHost) {
		manager.restartProbe(sites, baseHost);
	}

	static TaskQueue setPendingTask(HotBackupStatusManager manager, TaskQueue pendingTask) {
		manager.pendingTask = pendingTask;
		return pendingTask;
	}

	static void updateEndpoint(HotBackupStatusManager manager, ConnectionConfig configuration, SiteStatus status) {
		manager.updateEndpointStatus(configuration, status);
	}

	static void handleProbeResult(HotBackupStatusManager manager, ConnectionConfig baseHost, Map unavailableSites,
			RowBuilder sender) {
		manager.processProbeResult(baseHost, unavailableSites, sender);
	}
}
