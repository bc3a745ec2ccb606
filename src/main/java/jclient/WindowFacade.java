/*
 * A one-method view of a window; visitors see only its configuration key and nothing of its frame.
 */
package jclient;

/**
 * A window of the application as the window visitors see it: it names the configuration it was
 * made from.
 */
public interface WindowFacade {

    String getConfigKey();
}
