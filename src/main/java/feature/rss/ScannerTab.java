/*
 * Adapter that forwards every listener callback to the hub, one to one. Plain, feed and error
 * events go to the hub's fire methods. News service events and messages go through the hub's
 * static relay methods, with the hub passed in.
 */
package feature.rss;

import feature.mt.client.rss.ReutersListener;
import feature.mt.shared.reuters.ReutersEvent;

/**
 * What the news client tells the hub: its feed and error events, its news service events and
 * messages, each handed on to the hub's listeners.
 */
class ScannerTab implements ReutersListener {

	final RssHub hub;

	ScannerTab(RssHub hub) {
		this.hub = hub;
	}

	@Override
	public void onEvent(ListenerEvent event) {
		hub.fireEvent(event);
	}

	@Override
	public void onFeedEvent(FeedEvent event) {
		hub.fireFeedEvent(event);
	}

	@Override
	public void onErrorEvent(ErrorEvent event) {
		hub.fireErrorEvent(event);
	}

	@Override
	public void onReutersEvent(ReutersEvent event) {
		RssHub.relayReutersEvent(hub, event);
	}

	@Override
	public void onReutersMessage(String message) {
		RssHub.relayMessage(hub, message);
	}
}
