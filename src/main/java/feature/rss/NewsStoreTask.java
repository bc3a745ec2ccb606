/*
 * Stores one newswire item into shared page content at a fixed index. Once a shared countdown
 * signals that the batch is complete, it hands the content to an optional consumer. Several tasks
 * can share one counter and one content object; only the run whose countDown result is zero
 * reaches the consumer.
 */
package feature.rss;

import feature.rss.newswire.NewsItem;

import belvalio.NewswirePageContent;

import jutils.Countdown;

/**
 * news content task to store and then call the handler
 */
final class NewsStoreTask implements Runnable {
	final Countdown counter;
	final NewswirePageContent content;
	final NewsItem item;
	final int index;
	final ContentConsumer handler;

	NewsStoreTask(final NewswirePageContent content, final NewsItem item, final int index,
			final Countdown counter, final ContentConsumer handler) {
		this.content = content;
		this.item = item;
		this.index = index;
		this.counter = counter;
		this.handler = handler;
	}

    @Override
	public void run() {
        final boolean b = RssManager.altFlow;
        // The item's code is added to the content's code set only if absent, so a repeated item
        // keeps one entry.
        int contains = this.content.getNewsCodes().contains(this.item.getCode()) ? 1 : 0;
        NewsStoreTask task;
        Label_0091: {
            if (!b) {
                if (contains == 0) {
                    content.getNewsCodes().add(this.item.getCode());
                }
                // storeItem places the item at this task's index in the content's item list.
                RssManager.storeItem(this.index, this.item, this.content.getItems());
                task = this;
                if (b) {
                    break Label_0091;
                }
                // The same int now holds the counter's result: if three runs get 2, 1 and 0, only
                // the third goes on to the consumer.
                contains = task.counter.countDown();
            }
            if (contains != 0) {
                return;
            }
            task = this;
        }
        // A null handler means the content is stored without any notification.
        ContentConsumer consumer = task.handler;
        if (!b) {
            if (consumer == null) {
                return;
            }
            consumer = this.handler;
        }
        consumer.onContent(this.content);
    }
}
