package rallero;

import jconnection.service.ClientSocket;

class SubscriptionListener extends NoOpDisconnectListener {
	final ClientSocket connection;
	final HmdsRouter owner;
	
	SubscriptionListener( HmdsRouter owner, ClientSocket connection) {
		this.owner = owner;
		this.connection = connection;
	}

	@Override
	public void onBeforeDisconnect() {
		// Unregisters itself before the disconnect, then informs the router through connectedFrom.
		owner.getRegistry().unregister( connection, this);
		HmdsRouter.connectedFrom( owner, connection);
	}
}
