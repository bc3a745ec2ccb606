package jclient;

/**
 * What a request to the server is made for: the handle its answer goes back with (the option
 * hedger's chain requests, ClientApp.requestOptionChain).
 */
public interface RequestSource {
}
