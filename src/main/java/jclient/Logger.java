/*
 * Has one abstract method, so a lambda can serve as a logger.
 */
package jclient;

/**
 * Writes log lines on behalf of one part of the client.
 */
public interface Logger {

    void log(String message);
}
