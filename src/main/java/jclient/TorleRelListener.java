package jclient;

/**
 * Subscribes to a generic tick of a contract; the subscription keeps it by its identity, and the
 * ticks themselves reach the subscriber through its record listener.
 */
public interface TorleRelListener {
}
