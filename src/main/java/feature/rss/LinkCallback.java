package feature.rss;

/**
 * callback notification for the newswire items
 */
public interface LinkCallback {
    /**
     * Called with a URL and the HTML associated with it.
     */
    void onLink(String origUrl1, String html);
}
