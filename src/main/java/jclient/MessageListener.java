/*
 * Receives a message as a type and a text, together with a ClientApp.
 */
package jclient;

public interface MessageListener {
    void onMessage(String type, String text, ClientApp app);
}
