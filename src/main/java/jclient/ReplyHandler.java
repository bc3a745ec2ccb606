/*
 * Callback that receives a reply message together with the client session it belongs to.
 */
package jclient;

/**
 * Takes the reply message of a request for the session it was made in.
 */
public interface ReplyHandler {

    void deliver(String message, ClientApp client);
}
