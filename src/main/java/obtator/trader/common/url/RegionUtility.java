package obtator.trader.common.url;

import obtator.jclient.context.IApplicationContext;
import obtator.jconnection.ConnectionConfig;

/**
 * Which users the server a connection goes to is meant for, from its gateway host and port.
 */
public final class RegionUtility {
    private RegionUtility() { }

	public static IApplicationContext.UserScope getUserScope(ConnectionConfig connectionConfig) {
		if (connectionConfig == null) {
			return IApplicationContext.UserScope.PUBLIC;
		} else {
			String host = connectionConfig.getHost() != null ? connectionConfig.getHost().toLowerCase() : "";
			int port = connectionConfig.getPort();
			final boolean isInternalHost = host.equals("qa-gateway1.example")
					|| host.equals("203.0.113.11");
			final boolean isBeta = host.equals("gateway2.example")
					|| host.equals("203.0.113.12");
			final boolean isInternalServer = host.equals("internal-a.example")
					|| host.equals("203.0.113.21")
					|| host.equals("internal-b.example")
					|| host.equals("203.0.113.22")
					|| host.equals("internal-c.example")
					|| host.equals("203.0.113.23")
					|| host.equals("internal-d.example")
					|| host.equals("203.0.113.24");
			final boolean isRemoteGateway = host.equals("remote-a.example")
					|| host.equals("192.168.250.10")
					|| host.equals("remote-b.example")
					|| host.equals("192.168.79.10");
			// QA is checked first, so a host on a port that qualifies for both QA and INTERNAL is
			// treated as QA.
			if ((isInternalHost && port == 4040)
					|| (isBeta && port == 15000)
					|| (isRemoteGateway && port == 4040)) {
				return IApplicationContext.UserScope.QA;
			}
			if ((isInternalHost && port == 4000)
					|| (isInternalServer && port == 4000)
					|| (isRemoteGateway && port == 4080)) {
				return IApplicationContext.UserScope.INTERNAL;
			}
			// Unknown hosts and unmatched ports fall back to PUBLIC.
			return IApplicationContext.UserScope.PUBLIC;
		}
	}
}
