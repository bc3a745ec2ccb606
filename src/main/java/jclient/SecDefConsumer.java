/*
 * Adds to the processor interface a static helper that hands a response straight to a consumer's
 * process method, on the caller's thread.
 */
package jclient;

/**
 * Takes the security definitions the server sent for its request (a table that asked for the
 * definitions of a position, ...).
 */
public interface SecDefConsumer extends SecDefProcessor {

    /** Hands the response to the consumer. */
    static void apply(SecDefConsumer consumer, elrelin.SecDefResponse response) {
        consumer.process(response);
    }
}
