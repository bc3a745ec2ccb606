package belvalio;

import feature.rss.RssSupport;
import feature.rss.tabable.RssTabContent;
import feature.rss.newswire.NewsContractsSupplier.Mode;
import feature.rss.newswire.NewsWindowOpener;
import feature.rss.newswire.SourceCapability;

import java.awt.Dimension;
import java.util.Arrays;
import java.util.Collection;
import java.util.HashSet;

import jclient.ClientApp;
import jclient.ContractRef;

import jfix.ArConidExchangePair;
import jfix.ConidExchangePair;

import trader.common.data.DataCallback;
import trader.common.ContractRequests;
import trader.tab.OpenMode;
import trader.tab.TabPanel;
import trader.tab.TabModel;
import jclient.Contract2;

public class NewsPageContent extends AbstractContent {
	private static final int SHIFT = 20;
	private ArConidExchangePair m_pairs;	
	
	@Override
	public boolean isStandalone() {
		return false;
	}	
	
	public NewsPageContent() {}
	
	public NewsPageContent(ArConidExchangePair pairs) {
		m_pairs = pairs;
	}
	
	/** Reopens the saved news in a news window of its own, where it was: open puts its tab in the frame it is given. */
	@Override
	public void show() {
		if (isEmpty())
			return;
		TabModel frame = new TabModel("News"); // the key news windows are saved under (NewsWindowOpener)
		frame.takeSlot(this); // the slot of the saved window, so it keeps its own bounds
		frame.setBounds(frame.getSettings().getBounds());
		restore(getClientApp(), frame);
		frame.setVisible(true);
	}
	
	@Override
	public void open(final ClientApp control, final TabModel tabFrame) {
		// With no pairs nothing is requested and the content stays not loaded; null and an empty
		// list both count as empty.
		if (this.isEmpty())
			return;
		// The tab size is read now, at open time, and that value is used when the window opens
		// later.
		final Dimension size = tabFrame.getSize();
		ContractRequests.request(m_pairs, false, new DataCallback() {
			@Override public void onData(final Contract2[] ecs) {
				// Contracts arrive through an asynchronous callback, so opening the window is
				// handed to control.execute instead of running inside onData.
				control.execute(new Runnable() {
					@Override public void run() {
						NewsWindowOpener.open(new HashSet<Contract2>(Arrays.asList(ecs)), Mode.MULTI,
								0, size, OpenMode.DEFAULT, tabFrame.getOwnerFrame(), SourceCapability.NEWS_ONLY, tabFrame, false);				
					}
				});
			}
		});
		// Loaded is set as soon as the request is issued, unless RSS support is still pending.
		if (RssSupport.isPending())
			return;				
		setLoaded(true);
	}
	
	@Override
	public void readFrom(TabPanel tabPanel) {
		m_pairs = ((RssTabContent)tabPanel).getPairs();
	}
	
	
	/**
	*	Builds a list of conid/exchange pairs for the given contracts, using any exchange,
	*	keeping the order in which the contracts are given.
	*/
	public static ArConidExchangePair toConidExchangePairs(Collection<ContractRef> symbols) {
		ArConidExchangePair pairs = new ArConidExchangePair(symbols.size());
		for (ContractRef ref: symbols) {
			// Every pair uses the exchange "ANYEXCH", so only the conid tells the entries apart.
			pairs.add(new ConidExchangePair(ref.getConid(), "ANYEXCH"));
		}
		return pairs;
	}

	@Override
	public void clear() {
		m_pairs = null;
	}
	
	@Override
	public boolean isEmpty() {
		return m_pairs == null || m_pairs.size() == 0;
	}
	
	@Override
	public String toString() {
		return "NewsPageContent: m_pairs [" + m_pairs + "] " + super.toString();
	}
}
