package feature.rss;

/**
 * feed items interface
 */
public interface FeedSink extends NewsEntry {
}
