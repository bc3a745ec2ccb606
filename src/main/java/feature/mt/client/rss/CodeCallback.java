package feature.mt.client.rss;

/**
 * Takes the answer to a news code request.
 */
public interface CodeCallback {
}
