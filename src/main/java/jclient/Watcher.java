package jclient;

/**
 * Something that watches an object of the client (an order key) and is handed out as its
 * listener; it carries no calls of its own.
 */
public interface Watcher {
}
