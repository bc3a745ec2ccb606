/*
 * Routing factory that does nothing: register ignores the request, and createListener returns null
 * for any input.
 */
package rallero;

import jconnection.service.ClientSocket;

final class NullRoutingFactory implements RoutingFactory {
    @Override
    public void register(HmdsRequest request) {

    }

    @Override
    public DisconnectListener createListener(IHmdsRoutingInfo info, ClientSocket connection) {
        return null;
    }
}
