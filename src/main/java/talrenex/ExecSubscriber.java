/*
 * Keeps two maps by row key: queued holds contracts waiting to be subscribed, and subscribed holds
 * those with live market data. subscribe only queues, under the lock; flush takes the queue out
 * under the lock, then subscribes; clear unsubscribes everything.
 */
package talrenex;

import java.util.LinkedHashMap;
import java.util.Map;

import jclient.ClientApp;
import jclient.Contract2;
import jclient.MarketEvent;
import jclient.record.EventHandler;

/**
 * The market data of an execution panel's contracts, by row key: subscribe queues a contract,
 * flush subscribes the queued ones (each change repaints the panel), clear drops them all.
 */
class ExecSubscriber implements EventHandler {
	private final ExecPanel panel;
	private final Map<String, Contract2> queued = new LinkedHashMap<>();
	private final Map<String, Contract2> subscribed = new LinkedHashMap<>();

	ExecSubscriber( ExecPanel panel) {
		this.panel = panel;
	}

	boolean isConnected() {
		ClientApp app = ClientApp.getInstance();
		return app != null && app.isConnected();
	}

	synchronized void subscribe( String key, Contract2 contract) {
		// A key already subscribed to an equal contract is not queued again; a changed contract
		// for a key replaces any contract already queued for it.
		if( !contract.equals( subscribed.get( key)))
			queued.put( key, contract);
	}

	void flush() {
		Map<String, Contract2> batch;
		synchronized( this) {
			// The copy and clear happen under the lock, so subscribes made during the flush wait
			// for the next flush.
			batch = new LinkedHashMap<>( queued);
			queued.clear();
		}
		for( Map.Entry<String, Contract2> e : batch.entrySet()) {
			Contract2 old;
			synchronized( this) {
				old = subscribed.put( e.getKey(), e.getValue());
			}
			// The old contract is dropped only if no other key still uses it: if two rows share a
			// contract, replacing one keeps the data.
			if( old != null && !subscribed.containsValue( old))
				old.getMarketData().unsubscribe( this);
			e.getValue().getMarketData().subscribe( this, 0);
		}
	}

	synchronized void clear() {
		queued.clear();
		for( Contract2 c : subscribed.values())
			c.getMarketData().unsubscribe( this);
		subscribed.clear();
	}

	@Override
	public void onEvent( MarketEvent event) {
		// Any market event repaints the whole panel.
		panel.repaint();
	}
}
