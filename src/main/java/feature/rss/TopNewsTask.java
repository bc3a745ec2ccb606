package feature.rss;

import feature.rss.topnews.TopNewsHandler;

/**
 * hands a top news handler to the news cache
 * 
 */
final class TopNewsTask implements Runnable {
	final TopNewsHandler handler;
	final Object token;

	TopNewsTask(TopNewsHandler handler, Object token) {
		this.handler = handler;
		this.token = token;
	}

	/**
	 * Publishes the handler with its token to the client's news cache, on whichever thread runs
	 * this task.
	 */
	@Override
	public void run() {
		RssManager.client().services().newsCache().publish(this.handler, this.token);
	}
}
