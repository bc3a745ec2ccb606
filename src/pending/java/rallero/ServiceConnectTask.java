/*
 * Holds a service name, a reconnect flag and a disconnect reason. When run, it asks the client's
 * service connector to connect the MARKET_DATA service whose id is the localized name, passing a
 * DisconnectEvent built from the default connection config and the stored reason.
 */
package rallero;

import jclient.ClientApp;

import jconnection.service.ServiceId;
import jconnection.service.ServiceType;

import ji18n.Language;

import obtator.jconnection.ConnectionConfig;
import obtator.jconnection.DisconnectEvent;
import obtator.jconnection.DisconnectReason;

class ServiceConnectTask implements Runnable {
	final MarketDataManager owner;
	final String serviceName;
	final boolean reconnect;
	final DisconnectReason reason;

	ServiceConnectTask(MarketDataManager manager, String paramString, boolean paramBoolean,
			DisconnectReason paramDisconnectReason) {
		owner = manager;
		serviceName = paramString;
		reconnect = paramBoolean;
		reason = paramDisconnectReason;
	}

	@Override
	public void run() {
		ClientApp.getInstance().getServiceConnector().connect(new ServiceId(Language.localize(serviceName)),
				ServiceType.MARKET_DATA, reconnect, new DisconnectEvent(ConnectionConfig.DEFAULT, reason));
	}
}
