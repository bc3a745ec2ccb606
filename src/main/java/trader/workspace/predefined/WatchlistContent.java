/*
 * Supplies the initial content of a Watchlist window in two phases. initialize stores the
 * configurer and callback and starts a WatchlistPrepopulator task. That task fills in
 * watchlistItems through its ticker lookup, sets metaColumns, and then hands this object to the
 * PrepopulateScheduler. When the scheduler calls onPrepopulateReady, the collected items and meta
 * columns are packed into a QuoteMatrixContent under the given name and key and set on the window
 * configuration.
 */
package trader.workspace.predefined;

import java.util.ArrayList;

import jclient.WatchlistItem;

import belvalio.WindowConfiguration;

import jutils.ArrayUtils;

import trader.common.factory.WindowConfigCallback;
import trader.common.factory.WindowConfigurer;
import trader.common.factory.WindowInitializer;
import trader.quotematrix.ArMetaColumnContent;
import trader.quotematrix.ContentItem;
import trader.quotematrix.MetaColumnContent;
import trader.quotematrix.PrepopulateScheduler;
import trader.quotematrix.PrepopulateTarget;
import trader.quotematrix.QuoteMatrixContent;

/**
 * A supplier for the Watchlist content. 
 */
class WatchlistContent implements WindowInitializer, PrepopulateTarget {

	private final WindowConfiguration configuration;
	private final PrepopulateScheduler monitorsConfig;
	private final ContentItem contents[];
	private final String name;
	private final String key;
	private MetaColumnContent metaColumns;
	private WindowConfigCallback callback;
	private WindowConfigurer factory;
	/**
	 * Null until a ticker lookup response arrives, for instance whenever the client is offline;
	 * onPrepopulateReady passes it on as it is.
	 */
	private ArrayList<WatchlistItem> watchlistItems;

	/**
	 * Task that is cancelled once the content is ready.
	 */
	private final Runnable cleanupTask = new CleanupTask(this);

	public WatchlistContent(
		WindowConfiguration configuration,
		PrepopulateScheduler monitorsConfig,
		ContentItem contents[],
		String quoteWindowName,
		String quoteWindowKey
	) {
		this.configuration = configuration;
		this.monitorsConfig = monitorsConfig;
		this.contents = contents;
		this.name = quoteWindowName;
		this.key = quoteWindowKey;
	}

	/**
	 * Starts the asynchronous pre-population of the Watchlist tickers.
	 */
	@Override
	public void initialize(WindowConfigurer factory, WindowConfigCallback callback) {
		// Stored before the task starts, so they are in place by the time the prepopulator runs.
		this.callback = callback;
		this.factory = factory;
		(new WatchlistPrepopulator(this, "Watchlist tickers pre-populator")).start();
	}
	
	@Override
	public void onPrepopulateReady() {

		// Relies on the prepopulator having set metaColumns before scheduling; the matrix gets a
		// single meta-column entry.
		ArMetaColumnContent arMetaColumnContent = new ArMetaColumnContent();
		arMetaColumnContent.add( metaColumns );
		
		QuoteMatrixContent mxcontent = new QuoteMatrixContent( 1, name );
		mxcontent.setKey( key );
		mxcontent.setMetaColumns( arMetaColumnContent );

		mxcontent.setWatchlistItems( watchlistItems );
		
		configuration.setContent(mxcontent);
	
		// Runs only after the content has been set on the configuration, so the cleanup task stays
		// pending if any step above throws.
		ArrayUtils.cancel( cleanupTask );
	}

	@Override
	public ContentItem[] getContentItems() {
		return contents;
	}

	WindowConfiguration getConfiguration() {
		return configuration;
	}

	WindowConfigCallback getCallback() {
		return callback;
	}

	WindowConfigurer getFactory() {
		return factory;
	}

	void setWatchlistItems(ArrayList<WatchlistItem> watchlistItems) {
		this.watchlistItems = watchlistItems;
	}

	void setMetaColumns(MetaColumnContent metaColumns) {
		this.metaColumns = metaColumns;
	}

	MetaColumnContent getMetaColumns() {
		return metaColumns;
	}

	PrepopulateScheduler getMonitorsConfig() {
		return monitorsConfig;
	}

}
