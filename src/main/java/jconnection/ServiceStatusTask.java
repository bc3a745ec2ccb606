/*
 * Runnable that reports the current overall service status to every status listener of a
 * ConnectionManager. Each report carries this task's service type and the manager's state.
 */
package jconnection;

import jconnection.service.ServiceType;

import rallero.AllServiceStatus;

class ServiceStatusTask implements Runnable {
    final ConnectionManager manager;
    final ServiceType serviceType;

    ServiceStatusTask(ConnectionManager manager, ServiceType serviceType) {
        this.manager = manager;
        this.serviceType = serviceType;
    }

    @Override
    public void run() {
        AllServiceStatus as = AllServiceStatus.currentStatus();
        // An UNDEFINED status is not reported, so the listeners hear nothing from this run.
        if (as != AllServiceStatus.UNDEFINED) {
            for (StatusListener listener : ConnectionManager.getListeners(this.manager)) {
                listener.onStatus(as, this.serviceType, ConnectionManager.getState(this.manager));
            }
        }
    }
}
