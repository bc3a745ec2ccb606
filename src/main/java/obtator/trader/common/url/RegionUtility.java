/*
 * A public entry that passes a connection's settings to RegionManager.getUserScope and returns its
 * answer unchanged.
 */
package obtator.trader.common.url;

import obtator.jclient.context.IApplicationContext;
import obtator.jconnection.ConnectionConfig;

/**
 * Which users the server a connection goes to is meant for, from its gateway host and port.
 */
public final class RegionUtility {
    private RegionUtility() { }

	public static IApplicationContext.UserScope getUserScope(ConnectionConfig connectionConfig) {
		return RegionManager.getUserScope(connectionConfig);
	}
}
