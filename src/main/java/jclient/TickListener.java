package jclient;

/**
 * Listens to the ticks of a contract; it is added to and removed from the subscription by its
 * identity and declares no calls of its own.
 */
public interface TickListener {
}
