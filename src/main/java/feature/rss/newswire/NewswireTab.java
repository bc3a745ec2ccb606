/*
 * Holds a newswire tab's configuration and the listeners registered for its status. The
 * copy-on-write list lets listeners be added or removed while another thread traverses it. dispose
 * only clears the list; the object can still be used afterwards.
 */
package feature.rss.newswire;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import belvalio.TabPaneConfiguration;

import veldaren.wintab.WintabListenable;
import veldaren.wintab.WintabStatusListener;

/**
 * The tab of a newswire page: its tab settings and the listeners of its status; dispose drops
 * them.
 */
public class NewswireTab implements WintabListenable {

	private final TabPaneConfiguration config;
	/**
	 * Duplicates are allowed, and removeListener takes out one occurrence per call.
	 */
	private final List<WintabStatusListener> listeners = new CopyOnWriteArrayList<>();

	public NewswireTab(TabPaneConfiguration config) {
		this.config = config;
	}

	public TabPaneConfiguration getConfig() {
		return config;
	}

	@Override
	public void addListener(WintabStatusListener listener) {
		listeners.add(listener);
	}

	@Override
	public void removeListener(WintabStatusListener listener) {
		listeners.remove(listener);
	}

	public void dispose() {
		listeners.clear();
	}
}
