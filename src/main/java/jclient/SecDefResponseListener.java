package jclient;

/**
 * Handles the security definitions the server sent for a lookup: a security definition processor.
 */
public interface SecDefResponseListener extends SecDefProcessor {
}
