/*
 * Callbacks a disconnect notifies: before it, with its reason, and after it.
 */
package rallero;

import obtator.jconnection.DisconnectReason;

/**
 * Listener for disconnect events.
 */
public interface DisconnectListener {
	public void onBeforeDisconnect();

	public void onDisconnect(DisconnectReason reason);

	public void onAfterDisconnect();
}
