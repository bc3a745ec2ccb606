/*
 * Single-method receiver of a later result, whose type is fixed by T.
 */
package jalrotor.models;

/**
 * Receives the answer of a request that completes later (models, accounts, contracts, groups).
 */
public interface Callback<T> {
    void execute(T result);
}
