/*
 * The reasons carried by disconnect events; CONNECTING marks a connection that is not up yet
 * rather than one that has ended.
 */
package obtator.jconnection;

/**
 * Why a connection ended (or is not up yet).
 */
public enum DisconnectReason {
    CONNECTING,
    DISCONNECT_BY_DESIGN,
    DISCONNECT_ON_BROKEN_SOCKET,
    DISCONNECT_AUTHORIZATION_FAILED,
    DISCONNECT_ON_REDIRECTION,
    DISCONNECT_ON_SITE_DOWN,
    DISCONNECT_NO_DISCONNECT_STATUS,
    NO_AUTH_RESPONSE,
    NO_PING_RESPONSE;
}
