/*
 * Immutable pairing of the tab a contract lookup is made for with the listener that receives its
 * contracts or its error.
 */
package elrelin;

import trader.tab.TabModel;

/**
 * A lookup of contract definitions made for a tab: the contracts found, or the error, go to the
 * listener.
 */
public class SecDefRequest
{
	private final TabModel tab;
	private final SecDefListener listener;

	public SecDefRequest( TabModel tab, SecDefListener listener) {
		this.tab = tab;
		this.listener = listener;
	}

	public TabModel getTab() {
		return tab;
	}

	public SecDefListener getListener() {
		return listener;
	}
}
