/*
 * Declares the single callback that every security definition receiver implements.
 */
package jclient;

/**
 * Handles the security definition the server sent for a request.
 */
public interface SecDefProcessor {

    void process(elrelin.SecDefResponse response);
}
