/*
 * Static check of the running application's gateway mode; it is false whenever no ClientApp
 * instance exists yet.
 */
package obtator.ibgconnect;

import jclient.ClientApp;

/**
 * Whether the program runs as the gateway (the server granted the "gateway" logon flag, see
 * ClientApp.isGatewayMode()) rather than as the trading client.
 */
public final class GatewayState {

    private GatewayState() {
    }

    public static boolean isActive() {
        // hasInstance is tested first, so getInstance is only reached when an instance exists.
        return ClientApp.hasInstance() && ClientApp.getInstance().isGatewayMode();
    }
}
