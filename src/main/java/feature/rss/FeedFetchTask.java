/*
 * When run, asks the client's news cache to fetch this URL for the news target and token held by
 * the status callback.
 */
package feature.rss;

class FeedFetchTask implements Runnable {
	final StatusCallback request;
	final String url;

    FeedFetchTask(StatusCallback request, String url) {
    	this.request = request;
    	this.url = url;
	}

    @Override
    public void run() {
        RssManager.client().services().newsCache().fetch(request.news, this.url, request.token);
    }
}
