package pelbetec.privatehk;

import jclient.UnderlyingSubscription;

class UnsubscribeFrozenTask implements Runnable {

	UnsubscribeFrozenTask( SimulationMgr$48 o, UnderlyingSubscription a) {
		this.owner = o;
		this.underlying = a;
	}

	@Override
	public void run() {
		owner.output().println( "Un-subscribing  " + underlying.contract().symbol() + " from underlying frozen price");
	}
	private final SimulationMgr$48 owner;
	private final UnderlyingSubscription underlying;
}
