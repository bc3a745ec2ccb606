package jclient;

/**
 * The client-side data of the session, one per component provider
 * (trader.common.factory.ComponentProviderImpl.getClientData()). No caller asks it for anything
 * yet.
 */
public class ClientData {
}
