package rallero;

import jconnection.service.ClientSocket;

public interface RoutingFactory {
    /**
     * DEFAULT registers nothing and returns a null listener, so callers must handle null.
     */
    public static final RoutingFactory DEFAULT = new NullRoutingFactory();
    
    public void register( HmdsRequest request);
    
    public DisconnectListener createListener( IHmdsRoutingInfo info, ClientSocket connection);

    /** The request was not sent: the data it asks for is held already. */
    default void onSkipped( HmdsRequest request) {
    }
}
