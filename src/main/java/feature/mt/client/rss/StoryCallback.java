package feature.mt.client.rss;

/**
 * Takes the answer to a story request.
 */
public interface StoryCallback {
}
