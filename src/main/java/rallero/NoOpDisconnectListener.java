package rallero;

import obtator.jconnection.DisconnectReason;

/**
 * Abstract implementation of <code>DisconnectListener</code> that does nothing.
 * Used to implement some interface methods.
 */
public abstract class NoOpDisconnectListener implements DisconnectListener {
	/**
	 * Abstract although every method has a body, so it must be subclassed to be used.
	 */
	@Override
	public void onBeforeDisconnect() {
	}
	
	@Override
	public void onAfterDisconnect() {
	}
	
	@Override
	public void onDisconnect(DisconnectReason reason) {
	}

	/** The request this listener waits on was dropped: no service serves it. */
	public void onDropped(HmdsRequest request) {
	}
}
