package rallero;

import jconnection.service.ServiceId;

class SubscriptionListener extends NoOpDisconnectListener {
	final ServiceId connection;
	final HmdsRouter owner;
	
	SubscriptionListener( HmdsRouter owner, ServiceId connection) {
		this.owner = owner;
		this.connection = connection;
	}

	@Override
	public void onBeforeDisconnect() {
		// Unregisters itself, then has the router send what it queued for the service.
		owner.getRouteTable().removeDisconnectListener( connection, this);
		HmdsRouter.notifyConnected( owner, connection);
	}
}
