/*
 * Captures one disconnect request (connection, service type, connected flag and reason) and
 * replays it through the owning CoreFactory's connection manager when run. This lets the call be
 * passed around as a Runnable and made later. The manager is looked up at run time, not when the
 * task is built.
 */
package trader.common.factory;

import jconnection.service.ServiceType;

import obtator.jconnection.DisconnectReason;

class DisconnectTask implements Runnable
{

    @Override
    public void run()
    {
        owner.getConnectionManager().disconnect(connection, serviceType, connected, reason);
    }

    final jconnection.service.ServiceConnection connection;
    final ServiceType serviceType;
    final boolean connected;
    final DisconnectReason reason;
    final CoreFactory owner;

    DisconnectTask(CoreFactory factory, jconnection.service.ServiceConnection x1, ServiceType type, boolean flag, DisconnectReason disconnectReason)
    {
        owner = factory;
        connection = x1;
        serviceType = type;
        connected = flag;
        reason = disconnectReason;
    }
}
