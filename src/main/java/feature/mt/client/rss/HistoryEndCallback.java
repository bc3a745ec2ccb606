package feature.mt.client.rss;

/**
 * Takes the answer to the end of a news history request.
 */
public interface HistoryEndCallback {
}
