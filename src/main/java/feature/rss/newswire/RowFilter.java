/*
 * A Runnable that applies a click on a headline row to the model. The entry is marked read only
 * when neither the clicked ticker nor the renderer's selected ticker is set, so a click on a
 * ticker leaves it unread. In every case the entry becomes the selection, which fires a table
 * change.
 */
package feature.rss.newswire;

import java.awt.event.MouseEvent;

import feature.rss.NewsEntry;

import jclient.Contract2;

/**
 * A click on a headline: selects the entry and marks it read (a click on a ticker leaves the
 * entry unread; the ticker is the renderer's selected one).
 */
class RowFilter implements Runnable {

	final NewsContentRenderer owner;
	final MouseEvent event;
	final NewsTableModel model;
	final NewsEntry entry;
	final Contract2 ticker;

	RowFilter(NewsContentRenderer owner, MouseEvent event, NewsTableModel model, NewsEntry entry, Contract2 ticker) {
		this.owner = owner;
		this.event = event;
		this.model = model;
		this.entry = entry;
		this.ticker = ticker;
	}

	@Override
	public void run() {
		if (ticker == null && owner.getSelectedTicker() == null) {
			model.markRead(entry);
		}
		model.setSelectedEntry(entry);
	}
}
