/*
 * Runnable for one conid and exchange pair, passed to MarketDataAttributionWindow.update on the
 * event dispatch thread.
 */
package rallero;

import jfix.ArConidExchangePair;

/**
 * Shows the attribution window for one pair, or adds it to the one showing; runs on the event
 * dispatch thread.
 */
final class ShowPairTask implements Runnable {
	final ArConidExchangePair pairs;

	ShowPairTask(ArConidExchangePair pairs) {
		this.pairs = pairs;
	}

	@Override
	public void run() {
		MarketDataAttributionWindow.update(pairs);
	}
}
