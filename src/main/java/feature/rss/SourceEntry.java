/*
 * A news headline tied to its feed source. It takes the provider code from the source, or
 * NewsItem.DEFAULT's code when the source has no provider.
 */
package feature.rss;

import feature.rss.newswire.NewsItem;

public class SourceEntry extends feature.mt.shared.reuters.NewsHeadline {
	private final FeedContract source;

	public FeedContract getSource() {
		return source;
	}

	public SourceEntry(FeedContract source, String guid, String title) {
		super(source.getId(), guid, source.getProvider() == null ? NewsItem.DEFAULT.getCode() : source.getProvider().getCode(), title);
		this.source = source;
	}
}
