package feature.rss;

/**
 * base class to implement the single event firing
 */
public class NoopRssListener implements RssListener {
	@Override
	public void onEvent(ListenerEvent event) {
	}

	/**
	 * Feed and error events both become UPDATED, so a subclass can override only onEvent.
	 */
	@Override
	public void onFeedEvent(FeedEvent event) {
		onEvent(ListenerEvent.UPDATED);
	}

	@Override
	public void onErrorEvent(ErrorEvent event) {
		onEvent(ListenerEvent.UPDATED);
	}
}
