package jutils;

/** Internal runnable class for running an invokeLaterOnlyOnce runnable */
final class OnceRunnableRunner implements Runnable
{
	/** The target runnable key */
	final String key;
	
	OnceRunnableRunner( final String key) {
		this.key = key;
	}
	
	@Override
	public void run() {
		final Runnable target;
		// The target is taken out under the map's lock, so it runs at most once. It runs after the
		// lock is released.
		synchronized ( ArrayUtils.onceRunnables() ) {
			target = ArrayUtils.onceRunnables().remove( key);
		}
		if ( target == null) {
			ArrayUtils.logError( "invokeLaterOnlyOnce should not have null runnable");
			return;
		}
		target.run();
	}
}
