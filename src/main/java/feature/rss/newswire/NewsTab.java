/*
 * Shows in a tab the headlines of one aggregator that pass the panel's filter. The constructor
 * builds a one-column model and panel. setAggregator registers the tab as the aggregator's
 * listener and does the first reload, and every listener callback reloads again. reload filters on
 * the calling thread and swaps the rows in on the Swing event thread. The contract set keeps
 * insertion order and is read only by getPairs, for the saved content.
 */
package feature.rss.newswire;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;

import feature.rss.Aggregator;
import feature.rss.ErrorEvent;
import feature.rss.FeedEvent;
import feature.rss.ListenerEvent;
import feature.rss.NewsEntry;
import feature.rss.RssListener;

import belvalio.AbstractContent;

import jtable.basic.ColumnList;
import jtable.basic.RowStore;

import trader.tab.TabPanel;

/**
 * A news window's tab: the headlines of its aggregator (the feeds of its contracts) that its
 * filter accepts, newest first, listed again whenever a feed brings news.
 */
public class NewsTab extends TabPanel implements RssListener, feature.rss.tabable.RssTabContent {

	private final String title;
	private final NewsTableModel model;
	private final NewswirePanel panel;
	private Aggregator aggregator;
	private final java.util.Set<jclient.Contract2> contracts = new java.util.LinkedHashSet<>();

	public NewsTab(AbstractContent content, String title, NewsFilter filter, boolean summary) {
		super(content);
		this.title = title;
		ColumnList columns = new ColumnList();
		columns.add(new NewswireTabHost.HeadlineColumn());
		// The caller decides summary; the last argument true makes the model show tickers.
		model = new NewsTableModel(columns, summary, true);
		panel = new NewswirePanel(new NewswireTable(model));
		panel.setFilter(filter);
		setLayout(new BorderLayout());
		add(panel, BorderLayout.CENTER);
	}

	public NewswirePanel getNewsPanel() {
		return panel;
	}

	/** The aggregator whose headlines the tab lists (it tells the tab of its news). */
	public void setAggregator(Aggregator aggregator) {
		this.aggregator = aggregator;
		// The tab is registered before reloading, so news that arrives after this point also
		// triggers a reload.
		aggregator.setListener(this);
		panel.setContent(getContent());
		reload();
	}

	/** The contracts whose news the tab lists. */
	public void setContracts(java.util.Collection<jclient.Contract2> list) {
		// Clearing first makes this a replacement. The LinkedHashSet drops duplicate contracts and
		// keeps their order, which getPairs follows.
		contracts.clear();
		contracts.addAll(list);
	}

	/** The contracts of the tab as conid and exchange pairs (what its saved content keeps). */
	@Override
	public jfix.ArConidExchangePair getPairs() {
		jfix.ArConidExchangePair pairs = new jfix.ArConidExchangePair();
		for (jclient.Contract2 c : contracts) {
			pairs.add(c.getConidExchangePair());
		}
		return pairs;
	}

	@Override
	public String getTabTitle() {
		// A null title shows as an empty tab title.
		return title == null ? "" : title;
	}

	/** Lists the aggregator's headlines the filter accepts. */
	public void reload() {
		// Until setAggregator runs there is nothing to list.
		if (aggregator == null) {
			return;
		}
		NewsFilter filter = panel.getFilter();
		List<NewsEntry> shown = new ArrayList<>();
		// Filtering runs on the caller's thread, e.g. the aggregator's callback thread; only the
		// table update is deferred.
		for (NewsEntry e : aggregator.getEntries()) {
			if (filter == null || filter.accepts(e)) {
				shown.add(e);
			}
		}
		// The list is finished before the lambda runs, so the event thread gets a complete
		// snapshot. A new RowStore replaces all rows, then fireTableDataChanged redraws the table.
		SwingUtilities.invokeLater(() -> {
			RowStore<NewsEntry> rows = new RowStore<>();
			rows.addAll(shown);
			model.setRows(rows);
			model.fireTableDataChanged();
		});
	}

	@Override
	public void onEvent(ListenerEvent event) {
		// Every kind of event, errors included, rebuilds the whole list.
		reload();
	}

	@Override
	public void onFeedEvent(FeedEvent event) {
		reload();
	}

	@Override
	public void onErrorEvent(ErrorEvent event) {
		reload();
	}
}
