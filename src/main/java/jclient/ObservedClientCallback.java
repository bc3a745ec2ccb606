/*
 * Tracks which Contract2 entries are observed for each client type, with calls to query, add,
 * remove and clear by type.
 */
package jclient;

public interface ObservedClientCallback {
    boolean isObserved(IObservedEcClient.ClientType type);

    void addObserver(Contract2 entry, IObservedEcClient.ClientType type);

    void removeObserver(Contract2 entry, IObservedEcClient.ClientType type);

    void clearObserver(IObservedEcClient.ClientType type);
}
