/*
 * Listener for a paced request: data, updates, cancellation reason or error.
 */
package rallero.paced;

/**
 * Receives the results of a paced request: the data, later updates, or why it ended without data.
 */
public interface PacedListener<T> {
    void onData(T data);

    void onUpdate(T data);

    void onCancelled(String reason);

    void onError(String errorMsg);
}
