/*
 * Carries one endpoint's status from the probe listener to the manager. EdtProbeListener queues it
 * with invokeLater, so the update runs on the Swing event thread.
 */
package feature.disaster;

import obtator.jconnection.ConnectionConfig;

class StatusChangeTask implements Runnable {

    final ConnectionConfig endpoint;
    final EdtProbeListener listener;
    final SiteStatus status;
    
    StatusChangeTask(EdtProbeListener listener, ConnectionConfig endpoint, SiteStatus status) {
        this.listener = listener;
        this.endpoint = endpoint;
        this.status = status;
    }
        
    @Override
    public void run() {
        HotBackupStatusManager.updateEndpoint(listener.manager, endpoint, status);
    }        
}
