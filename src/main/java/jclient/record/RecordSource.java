package jclient.record;

/**
 * Something that asks for market data records (a chart view); it is handed to the record requests
 * by its identity and declares no calls of its own.
 */
public interface RecordSource {
}
