/*
 * Two-call lifecycle for a market data consumer: subscribe, then unsubscribe.
 */
package solleza.update;

/**
 * Something that takes market data while subscribed: subscribe starts the data, unsubscribe ends
 * it.
 */
public interface Subscribable {

    void subscribe();

    void unsubscribe();
}
