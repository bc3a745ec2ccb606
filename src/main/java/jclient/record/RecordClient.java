package jclient.record;

/**
 * A client of a contract's market data hub: the hub hands it the record it follows (solleza
 * LineUpdate asks the hub for the record of its line's data listener).
 */
public interface RecordClient {
}
