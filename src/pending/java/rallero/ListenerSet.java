package rallero;

import java.util.HashSet;

import jclient.Contract2;

import rallero.esignal.InputEvent;

/**
 * Set of listeners that can change any time; notification works on a copy taken under a lock.
 */
class ListenerSet extends HashSet<SessionListener> {
	private Contract2 sessionHandle;
	
	public ListenerSet( Contract2 sessionHandle) {
		this.sessionHandle = sessionHandle;
	}
	
	public void notifyListeners( InputEvent inputReason, int clientId) {
		SessionListener[] listeners;
		synchronized (this) {
			// Snapshot under the set's lock, so listeners can change during the loop. Code that
			// modifies the set must lock on it too.
			listeners = toArray( new SessionListener[size()]);
		}
		for (int i = 0; i < listeners.length; i++) {
			listeners[i].onEvent( sessionHandle, inputReason.getReason(), clientId);
		}
	}
}
