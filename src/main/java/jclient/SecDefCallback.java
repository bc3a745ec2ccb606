package jclient;

/**
 * Handles the security definitions the server sent for a chart's contract request: a security
 * definition processor.
 */
public interface SecDefCallback extends SecDefProcessor {
}
