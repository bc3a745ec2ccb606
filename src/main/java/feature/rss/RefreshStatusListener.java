/*
 * Two callbacks: a numeric progress update that names the current source, and free status text.
 */
package feature.rss;

/**
 * Follows the refresh of the news: its progress over the feeds and its status text.
 */
public interface RefreshStatusListener {

	void onProgress(int progress, int invOrder, String sourceName);

	void onStatus(String statusMessage);
}
