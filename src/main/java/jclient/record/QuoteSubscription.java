package jclient.record;

/**
 * A subscription to the quotes of a contract, delivering events of type T; the handle given to
 * unsubscribe.
 */
public interface QuoteSubscription<T> {
}
