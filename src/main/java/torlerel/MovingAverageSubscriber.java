/*
 * Links a tab, a moving average tag and a key as one tag handler. subscribe and unsubscribe add
 * and remove this object on the tag, and getKey exposes the key to whoever holds the handler.
 */
package torlerel;

import jcolumn.MovingAverageKey;

/**
 * A tab's subscription to a moving average tag: registers itself with the tag while subscribed.
 */
public class MovingAverageSubscriber extends DefaultTagHandler implements SubscriptionHandler
{
	private final MovingAverageTag tag;
	private final MovingAverageKey key;

	public MovingAverageSubscriber( ScannerTab tab, MovingAverageTag tag, MovingAverageKey key) {
		// The tag also goes to the superclass; the typed field is kept because addSubscriber and
		// removeSubscriber belong to MovingAverageTag.
		super( tab, tag);
		this.tag = tag;
		this.key = key;
	}

	public MovingAverageKey getKey() {
		return key;
	}

	@Override public void subscribe() {
		tag.addSubscriber( this);
	}

	@Override public void unsubscribe() {
		tag.removeSubscriber( this);
	}
}
