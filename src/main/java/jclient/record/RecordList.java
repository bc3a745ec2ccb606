package jclient.record;

/**
 * The records of type T a view follows (trades, book rows); attached to the market data or the
 * deep book of a contract.
 */
public interface RecordList<T> {
}
