/*
 * Builds a news tab for a set of contracts, feeds it from a new aggregator of the session's RSS
 * service, and puts it in a given window or a new one. The order matters: the tab gets its
 * contracts and aggregator before it is added, and a new window is sized before it is shown later
 * on the event thread. Every aggregator made here receives the shared, empty SOURCE.
 */
package feature.rss.newswire;

import java.awt.Component;
import java.awt.Dimension;
import java.util.Collection;
import java.util.Set;

import javax.swing.SwingUtilities;

import feature.rss.Aggregator;
import feature.rss.AggregatorSource;

import jclient.ClientApp;
import jclient.Contract2;

import belvalio.NewsPageContent;

import trader.tab.OpenMode;
import trader.tab.TabModel;

/**
 * Opens a news tab of some contracts in a window (a saved news page restored in its frame), or
 * in a new window when none is given.
 */
public final class NewsWindowOpener {

	/** What the restored news pages' aggregators are made for. */
	private static final AggregatorSource SOURCE = new AggregatorSource() {
	};

	private NewsWindowOpener() {
	}

	/**
	 * @param contracts the contracts whose news the tab lists
	 * @param mode how the contracts were chosen
	 * @param flags kept for the tab's content (no flag changes the tab yet)
	 * @param size the size of a new window
	 * @param openMode how the tab is added to the window
	 * @param owner the window the new window belongs to (unused when the frame is given)
	 * @param capabilities the kinds of source listed
	 * @param frame the window the tab goes in; null for a new window
	 * @param research whether the tab lists research reports
	 */
	public static NewsTab open(Set<Contract2> contracts, NewsContractsSupplier.Mode mode, int flags, Dimension size,
		OpenMode openMode, Component owner, Collection<SourceCapability> capabilities, TabModel frame, boolean research) {
		// titled with the symbols of its contracts, as the toolbar's News item names the window
		StringBuilder title = new StringBuilder(trader.common.tag.Tags.NEWS.getText());
		// Each symbol is appended after a space in the set's iteration order, e.g. contracts IBM
		// and AAPL give the tag text followed by " IBM AAPL".
		for (Contract2 contract : contracts) {
			title.append(' ').append(contract.getSymbol());
		}
		// The filter has no source keys; any mode other than SINGLE makes the summary table.
		NewsTab tab = new NewsTab(new NewsPageContent(), title.toString(), new NewsFilter(null), mode != NewsContractsSupplier.Mode.SINGLE);
		tab.setContracts(contracts);
		// A failure here reaches the caller before the tab has been put in any window.
		Aggregator aggregator = ClientApp.getInstance().services().rssService().createAggregator(
			new java.util.ArrayList<>(contracts), SOURCE, capabilities, true);
		tab.setAggregator(aggregator);
		// A given frame is reused as it is; only a new window is given a slot, a size and
		// visibility below.
		TabModel window = frame != null ? frame : new TabModel("News");
		window.addTab(tab, openMode);
		if (frame == null) {
			window.takeSlot(null);
			if (size != null) {
				window.setSize(size);
			} else {
				window.pack();
			}
			// The window is shown after the current event, once the size set above is in place.
			SwingUtilities.invokeLater(() -> window.setVisible(true));
		}
		return tab;
	}
}
