package jclient;

/**
 * What the component provider knows of the session
 * (trader.common.factory.ComponentProviderImpl.getSessionInfo()). No caller asks it for anything
 * yet.
 */
public class SessionInfo {
}
