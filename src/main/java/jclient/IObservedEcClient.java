package jclient;

/**
 * A client that observes entries (contracts); ObservedClientCallback keeps, for each type of such
 * client, which entries are observed.
 */
public interface IObservedEcClient {

    /** The types of observing client; no file of the tree names one yet. */
    enum ClientType {
    }
}
