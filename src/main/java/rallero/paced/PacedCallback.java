/*
 * Callback from a paced request client: results, updates, warnings or errors.
 */
package rallero.paced;

/**
 * Called back with the result of a request sent through a paced request client.
 */
public interface PacedCallback<T> {
    void onResult(T result);

    void onUpdate(T result);

    void onWarning(String warn);

    void onError(String error);
}
