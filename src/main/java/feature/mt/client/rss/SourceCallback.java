package feature.mt.client.rss;

/**
 * Takes the answer to a news source request.
 */
public interface SourceCallback {
}
