/*
 * Runnable that passes its conid and exchange pairs to MarketDataAttributionWindow.update. It is
 * meant to run on the event dispatch thread.
 */
package rallero;

import jfix.ArConidExchangePair;

/**
 * Shows the attribution window for the pairs, or adds them to the one showing; runs on the event
 * dispatch thread.
 */
final class ShowLaterTask implements Runnable {
	final ArConidExchangePair pairs;

	ShowLaterTask(ArConidExchangePair pairs) {
		this.pairs = pairs;
	}

	@Override
	public void run() {
		MarketDataAttributionWindow.update(pairs);
	}
}
