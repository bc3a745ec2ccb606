/*
 * Lists as named constants the states a query can be in.
 */
package solleza.misc;

/**
 * Where a query is in its life: waiting to be sent, running, done, failed or cancelled.
 */
public enum QueryState {
    PENDING,
    RUNNING,
    DONE,
    FAILED,
    CANCELLED
}
