/*
 * Watches a secondary contract for one outcome on behalf of a primary contract, then passes that
 * outcome to a handler. start() stamps the time and registers on the secondary's records and
 * update events. Whichever of handleText or handleResult runs first calls stop() to detach both
 * registrations, then reports to the handler under the primary contract. Handler exceptions are
 * logged, not thrown.
 */
package feature.company.ratios;

import torlerel.ScannerTabPanel;

import jclient.Contract2;
import jclient.MarketEvent;
import jclient.record.KeepAlivePreference;
import jclient.record.MarketEventListener;
import jclient.record.RecordListener;
import jclient.record.ResultListener;

import jutils.ArrayUtils;

class DualSourceSubscription extends RecordListener implements ResultListener, MarketEventListener {
	private final SubscriptionHandler handler;
	private final Contract2 primary;
	private final Contract2 secondary;
	/**
	 * Milliseconds since the epoch when start() last ran; zero before then.
	 */
	private long timestamp;
	final SubscriptionHost outer;

	public long getTimestamp() {
		return this.timestamp;
	}

	public DualSourceSubscription(SubscriptionHost earningsRatios, Contract2 primary,
			Contract2 secondary, SubscriptionHandler handler) {
		this.outer = earningsRatios;
		this.primary = primary;
		this.secondary = secondary;
		this.handler = handler;
	}

	public void start() {
		this.timestamp = System.currentTimeMillis();
		this.secondary.records().get(KeepAlivePreference.AS_IS).register(this, 100);
		this.secondary.events().subscribe(ScannerTabPanel.UPDATE_EVENT, this);
	}

	public void handleText(String text) {
		// Detaching first means a handler that throws still leaves no registration behind.
		stop();
		try {
			this.handler.onText(this.primary, text);
		} catch (Exception e) {
			ArrayUtils.logError(e);
		}
	}

	public void handleResult(RatioController renderer) {
		stop();
		// Both contract models take the result before the handler sees it, secondary first.
		this.secondary.model().update(renderer);
		this.primary.model().update(renderer);
		try {
			this.handler.onResult(this.primary, renderer);
		} catch (Exception e) {
			ArrayUtils.logError(e);
		}
	}

	private void stop() {
		this.secondary.records().get(KeepAlivePreference.AS_IS).unregister(this);
		this.secondary.events().unsubscribe(ScannerTabPanel.UPDATE_EVENT, this);
	}

	@Override
	public void onChange(MarketEvent anOrderDetails) {
	}
}
