/*
 * Handles a security definition response for IndexMeterPageLocator: only the first item becomes a
 * contract, which a queued WatchlistAddRunnable then opens in the index meter page.
 */
package feature.search.local.locator;

import jclient.Contract2;
import jclient.SecDefProcessor;

import elrelin.SecDefResponse;

import jutils.ArrayUtils;

class ResponseProcessor implements SecDefProcessor {
	final IndexMeterPageLocator owner;

	ResponseProcessor(IndexMeterPageLocator owner) {
		super();
		this.owner = owner;
	}

	@Override
	public void process(SecDefResponse setdef) {
		// An empty response creates nothing and notifies no one.
		if (setdef.getItems().size() > 0) {
			Contract2 contract = owner.client().contracts().create(setdef.getItems().get(0));
			ArrayUtils.invokeLater(new WatchlistAddRunnable(this, contract));
		}
	}
}
