package feature.mt.client.rss;

/**
 * Takes the answer to a headline list request.
 */
public interface ListCallback {
}
