/*
 * Runnable that delivers one service message to a listener and then reports the close of that
 * service. The close names the source by its name and passes the service type, session and config
 * the task was built with. An exception from either call is logged and not rethrown. If onMessage
 * throws, onClosed is not called.
 */
package jconnection.service;

import rallero.TickUpdate;

import jutils.ArrayUtils;

import obtator.jconnection.ConnectionConfig;

class NotifyTask implements Runnable {
    final ServiceListener listener;
    final ServiceEvent message;
    final ServiceDispatcher owner;
    final ServiceType serviceType;
    final ConnectionConfig queryType;
    final TickUpdate source;
    final FarmKey session;

    NotifyTask(ServiceDispatcher owner, ServiceListener listener, ServiceEvent message, TickUpdate source, ServiceType serviceType, FarmKey session, ConnectionConfig queryType) {
        this.owner = owner;
        this.listener = listener;
        this.message = message;
        this.source = source;
        this.serviceType = serviceType;
        this.session = session;
        this.queryType = queryType;
    }

    @Override
    public void run() {
        try {
            this.listener.onMessage(this.message);
            this.listener.onClosed(this.source.getName(), this.serviceType, this.session, this.queryType);
        } catch (Exception e) {
            ArrayUtils.logException(e);
        }
    }
}
