/*
 * Turns each fetch result it is given into a message-cleared call on the hub, keyed by the fetch's
 * feed name.
 */
package feature.rss;

/**
 * Takes the fetches still pending when the hub is cleared: their feeds' messages are cleared.
 */
// guess: a fetch dropped on clear only takes its message away
final class TimePeriodFilter implements RefreshResultListener {

	final RssHub hub;

	TimePeriodFilter(RssHub hub) {
		this.hub = hub;
	}

	@Override
	public void onResult(ListenerEvent2 event) {
		hub.fireMessageCleared(event.getName());
	}
}
