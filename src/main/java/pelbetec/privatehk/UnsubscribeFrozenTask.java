/*
 * Runnable that, when run, prints a line to the owning action's output naming the underlying
 * subscription's contract symbol and its removal from frozen-price updates.
 */
package pelbetec.privatehk;

import jclient.UnderlyingSubscription;

class UnsubscribeFrozenTask implements Runnable {

	UnsubscribeFrozenTask( UnderlyingFrozenPriceAction o, UnderlyingSubscription a) {
		this.owner = o;
		this.underlying = a;
	}

	@Override
	public void run() {
		owner.output().println( "Un-subscribing  " + underlying.contract().symbol() + " from underlying frozen price");
	}
	private final UnderlyingFrozenPriceAction owner;
	private final UnderlyingSubscription underlying;
}
