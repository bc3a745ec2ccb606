/*
 * Keeps one connection to the market data or historical data farm, picked by service type from a
 * set of farm endpoints. connect builds a route, either direct to the configured host and port or
 * the default route when no address is set. It then opens a FarmConnection whose listener is
 * wrapped so a close clears this connector's state, and sends an initial RequestMessage. The
 * connected flag and the connection are shared with DelegatingListener through the static
 * accessors below.
 */
package jconnection.service;

import java.util.ArrayList;
import java.util.List;

import teltelio.AuthRequest;

import jutils.ArrayUtils;

import obtator.jconnection.DisconnectReason;

public class ServiceConnector {
    private static final boolean ENABLED = true;
    private FarmConnection connection;
    private boolean connected;
    private final FarmEndpoints endPoints;
    private final ServiceType serviceType;

    public ServiceConnector(ServiceType serviceType, FarmEndpoints farms) {
        this.serviceType = serviceType;
        this.endPoints = farms;
    }

    public void connect(ServiceListener listener) {
        String farm = null;
        HostAddress address = null;
        if (this.serviceType == ServiceType.MARKET_DATA) {
            farm = this.endPoints.getMdFarm();
            address = new HostAddress(this.endPoints.getMdHost(), this.endPoints.getMdPort());
        } else if (this.serviceType == ServiceType.HISTORICAL_DATA) {
            farm = this.endPoints.getHmdsFarm();
            address = new HostAddress(this.endPoints.getHmdsHost(), this.endPoints.getHmdsPort());
        }
        List connectionChain = new ArrayList<>();
        // An empty address falls back to Route.DEFAULT. Otherwise the route names the farm and
        // carries its host and port.
        if (address.isEmpty()) {
            connectionChain.add(Route.DEFAULT);
        } else {
            Route directConnection = new Route(farm, this.serviceType);
            directConnection.setAddress(address);
            connectionChain.add(directConnection);
        }
        this.connection = createConnection(farm, new RouteList(connectionChain), new DelegatingListener(this, listener));
        // Set before sending, so a close reported through the wrapping listener is passed on
        // rather than ignored.
        this.connected = true;
        RequestMessage msg = new RequestMessage();
        this.connection.send(msg.encode(0));
    }

    /** Sends one message to the farm over this connector's connection (nothing while it has none). */
    public void send(String message) {
        if (this.connection != null) {
            this.connection.send(message);
        } else {
            ArrayUtils.log("Cannot send to " + this.serviceType + ", no connection");
        }
    }

    /**
     * Overridable factory for the farm connection. connect passes it the farm name, the route list
     * and the wrapped listener.
     */
    protected FarmConnection createConnection(String farmName, RouteList chain, ServiceListener listener) {
        return new FarmConnection(this.serviceType, farmName, chain, listener);
    }

    // Returns true (after disconnecting) when the given endpoints differ from the current ones
    public boolean endpointsChanged(FarmEndpoints endPoints) {
        // While not connected, any endpoints count as changed. Otherwise only the host, farm and
        // port of this connector's own service type are compared. For example, a market data
        // connector given a new HMDS port alone reports false and stays connected. For any other
        // service type, same stays false, so the connector disconnects and reports a change.
        if (!this.connected) {
            return true;
        }
        boolean same = false;
        if (this.serviceType == ServiceType.MARKET_DATA) {
            same = ArrayUtils.areEqual(endPoints.getMdHost(), this.endPoints.getMdHost());
            if (same) {
                same = ArrayUtils.areEqual(endPoints.getMdFarm(), this.endPoints.getMdFarm());
            }
            if (same) {
                same = endPoints.getMdPort() == this.endPoints.getMdPort();
            }
        } else if (this.serviceType == ServiceType.HISTORICAL_DATA) {
            same = ArrayUtils.areEqual(endPoints.getHmdsHost(), this.endPoints.getHmdsHost());
            if (same) {
                same = ArrayUtils.areEqual(endPoints.getHmdsFarm(), this.endPoints.getHmdsFarm());
            }
            if (same) {
                same = endPoints.getHmdsPort() == this.endPoints.getHmdsPort();
            }
        }
        if (!same) {
            disconnect();
        }
        return !same;
    }

    /**
     * Does nothing unless connected. Clearing the flag first means any close reported afterwards
     * is ignored by DelegatingListener. The connection field is left as it is.
     */
    public void disconnect() {
        if (this.connected) {
            this.connected = false;
            this.connection.disconnect(DisconnectReason.DISCONNECT_BY_DESIGN);
            this.connection.shutdown();
        }
    }

    /**
     * Returns true only when connected and the auth request's farm equals this connector's
     * non-empty farm name. In that case the request is forwarded to the connection, or only logged
     * if the connection is null. A false result means the auth was not taken here.
     */
    public boolean forwardAuth(AuthRequest auth) {
        if (this.connected) {
            boolean isSimple = false;
            String farm = null;
            if (this.serviceType == ServiceType.MARKET_DATA) {
                farm = this.endPoints.getMdFarm();
            } else if (this.serviceType == ServiceType.HISTORICAL_DATA) {
                farm = this.endPoints.getHmdsFarm();
            }
            if (ArrayUtils.isNotEmpty(farm)) {
                if (ArrayUtils.areEqual(farm, auth.getFarm())) {
                    isSimple = true;
                    if (this.connection != null) {
                        this.connection.forwardAuth(auth);
                    } else {
                        ArrayUtils.log("Cannot forward compatible simple auth, connection is null");
                    }
                }
            }
            return isSimple;
        }
        return false;
    }

    /**
     * Static accessors used by DelegatingListener in the same package. The setters return the
     * value they store.
     */
    static boolean isConnected(ServiceConnector connector) {
        return connector.connected;
    }

    static boolean setConnected(ServiceConnector connector, boolean value) {
        connector.connected = value;
        return value;
    }

    static FarmConnection setConnection(ServiceConnector connector, FarmConnection value) {
        connector.connection = value;
        return value;
    }
}
