package feature.mt.client.rss;

/**
 * Takes the answer to the updates of a news history request.
 */
public interface HistoryUpdateCallback {
}
