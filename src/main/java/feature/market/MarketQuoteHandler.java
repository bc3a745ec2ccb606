/*
 * Tracks which selection models are subscribed and passes every change on to the registered
 * display callbacks. setSubscribed adds or removes a model and, only when the set actually
 * changes, registers or unregisters the shared quote listener on the model contract's AS_IS
 * record, then notifies the displays. Record updates and the Runnable from getListener both end in
 * fireChanged.
 */
package feature.market;

import java.util.Observer;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

import jclient.MarketEvent;
import jclient.ModelListener;
import jclient.SelectionModel;
import jclient.record.KeepAlivePreference;
import jclient.record.RecordListener;

/**
 * Keeps the quotes of the order models a size display shows subscribed: a model added (through
 * the model listener or the observer) has its contract's market record followed, a removed one
 * no longer; the displays registered with addDisplay are told of every quote and model change.
 */
public class MarketQuoteHandler {

	/**
	 * Copy-on-write sets let fireChanged iterate while displays or models are being added or
	 * removed.
	 */
	private final Set<SelectionModel> subscribed = new CopyOnWriteArraySet<>();
	private final Set<Runnable> displays = new CopyOnWriteArraySet<>();
	/**
	 * A single Runnable instance, so getListener always hands out the same object.
	 */
	private final Runnable listener = this::fireChanged;
	private final ModelListener modelListener = new MarketListener(this);
	private final Observer observer = new MarketObserver(this);
	private final RecordListener quotes = new RecordListener() {
		@Override
		public void onUpdate(MarketEvent event) {
			// The base listener's handling runs before the displays are notified.
			super.onUpdate(event);
			fireChanged();
		}
	};

	public ModelListener getModelListener() {
		return modelListener;
	}

	public Observer getObserver() {
		return observer;
	}

	public void addDisplay(Runnable display) {
		displays.add(display);
	}

	public void removeDisplay(Runnable display) {
		displays.remove(display);
	}

	public boolean isSubscribed(SelectionModel sm) {
		return subscribed.contains(sm);
	}

	private void fireChanged() {
		for (Runnable d : displays) {
			d.run();
		}
	}

	static void setSubscribed(MarketQuoteHandler handler, SelectionModel sm, boolean on) {
		// Adding a model twice, or removing one that is absent, changes nothing and skips both
		// registration and notification.
		if (on ? handler.subscribed.add(sm) : handler.subscribed.remove(sm)) {
			if (on) {
				sm.getContract().records().get(KeepAlivePreference.AS_IS).register(handler.quotes, 100);
			} else {
				sm.getContract().records().get(KeepAlivePreference.AS_IS).unregister(handler.quotes);
			}
			handler.fireChanged();
		}
	}

	/** What a subscribed model is given to tell of its changes. */
	static Runnable getListener(MarketQuoteHandler handler) {
		return handler.listener;
	}
}
