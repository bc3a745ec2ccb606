/*
 * Opens a news or research window for a set of contracts and reports the outcome to an optional
 * listener. It chooses the filter, builds the tab, then builds, configures and sizes a TabModel
 * frame, and only then asks the session's RSS service for an aggregator. If that step throws a
 * runtime exception, the listener hears tabFailed with the message and null is returned; the frame
 * is built but never made visible. On success the frame is shown later on the event thread, and
 * tabReady is called right away.
 */
package feature.rss.newswire;

import java.awt.Dimension;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

import javax.swing.SwingUtilities;

import feature.rss.Aggregator;
import feature.rss.AggregatorSource;
import feature.rss.RssService;
import feature.rss.research.ResearchFilter;
import feature.rss.research.ResearchProvider;

import jclient.ClientApp;
import jclient.Contract2;

import belvalio.NewsPageContent;
import belvalio.WindowGroup;

import jutils.ArString;

import trader.tab.TabModel;
import trader.tab.TabableListener;

/**
 * Opens the news windows: a window of the headlines (or research reports) of a set of contracts
 * from the sources named, read through the session's news service.
 */
public final class NewsWindows {

	/** What the news windows' aggregators are made for. */
	private static final AggregatorSource SOURCE = new AggregatorSource() {
	};

	private NewsWindows() {
	}

	/**
	 * Opens a window of the news of the contracts.
	 *
	 * @param contracts the contracts whose news are listed
	 * @param mode how the contracts were chosen (one, several, a filter)
	 * @param flags kept for the window's content (no flag changes the window yet)
	 * @param size the size the window opens with
	 * @param title the window's title
	 * @param group the window group the window joins (none: null)
	 * @param capabilities the kinds of source listed (news, research)
	 * @param sourceKeys the keys of the sources listed (all when empty)
	 * @param symbol the symbol of the one contract (a research window's search text)
	 * @param provider where the research reports come from (research windows)
	 * @param localSymbol the local symbol of the one contract
	 * @param onTab told when the tab is ready, or why not (null: nobody)
	 * @param research whether the window lists research reports of the contracts
	 */
	public static TabModel open(Set<Contract2> contracts, NewsContractsSupplier.Mode mode, int flags, Dimension size,
		String title, WindowGroup group, Collection<SourceCapability> capabilities, ArString sourceKeys, String symbol,
		ResearchProvider provider, String localSymbol, TabableListener onTab, boolean research) {
		// Research windows use ResearchFilter, which also requires an entry to name one of the
		// contracts; other windows filter by source keys only.
		NewsFilter filter = research ? new ResearchFilter(sourceKeys, contracts) : new NewsFilter(sourceKeys);
		// Only a single chosen contract gives the full table; several contracts, or a filtered
		// set, give the summary.
		NewsTab tab = new NewsTab(new NewsPageContent(), title, filter, mode != NewsContractsSupplier.Mode.SINGLE);
		tab.setContracts(contracts);
		TabModel frame = new TabModel("News");
		frame.takeSlot(null);
		// The tab and caption are in place before the size is set, so pack below measures the
		// frame with its tab in it.
		frame.addTab(tab);
		frame.setCaption(title);
		if (group != null) {
			frame.setWindowGroup(group);
		}
		if (size != null) {
			frame.setSize(size);
		} else {
			frame.pack();
		}
		try {
			RssService service = ClientApp.getInstance().services().rssService();
			// The aggregator comes last, so a failure leaves the frame built but hidden and is
			// reported through onTab.
			Aggregator aggregator = service.createAggregator(new ArrayList<>(contracts), SOURCE, capabilities, true);
			tab.setAggregator(aggregator);
		} catch (RuntimeException e) {
			if (onTab != null) {
				// e.getMessage() may be null; the caller then receives null instead of a frame.
				onTab.tabFailed(e.getMessage());
			}
			return null;
		}
		SwingUtilities.invokeLater(() -> frame.setVisible(true));
		if (onTab != null) {
			// tabReady runs now, before the queued setVisible, so the listener gets the tab before
			// the window is on screen.
			onTab.tabReady(tab);
		}
		return frame;
	}
}
