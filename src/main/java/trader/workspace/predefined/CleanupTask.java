/*
 * Runnable that, when run, asks the owner's factory to configure the owner's configuration with
 * the owner's callback; all three are read from the owner only at that moment.
 */
package trader.workspace.predefined;

/**
 * Finishes the configuration of a Watchlist window: hands its window configuration and the
 * callback given to WatchlistContent.initialize to the configurer that asked for it. It is
 * cancelled once the pre-populated content is ready.
 */
class CleanupTask implements Runnable {
	final WatchlistContent owner;

	CleanupTask(WatchlistContent owner) {
		this.owner = owner;
	}

	@Override
	public void run() {
		owner.getFactory().configure(owner.getConfiguration(), owner.getCallback());
	}
}
