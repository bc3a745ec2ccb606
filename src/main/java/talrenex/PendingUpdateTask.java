/*
 * Subscribes the owner panel's subscriber to a key with the given contract as listener, then
 * refreshes the panel.
 */
package talrenex;

import jclient.Contract2;

class PendingUpdateTask implements Runnable {
	final String key;
	final ExecPanel owner;
	final Contract2 listener;
	
	PendingUpdateTask( ExecPanel owner, String key, Contract2 param) {
		this.owner = owner;
		this.key = key;
		listener = param;
	}
	@Override
	public void run() {
		// The subscription and flush happen only while the panel is open and its subscriber
		// connected; the refresh runs in either case.
		if ( !ExecPanel.isClosed( owner) && owner.getSubscriber().isConnected()) {
			owner.getSubscriber().subscribe( key, listener);
			owner.getSubscriber().flush();
		} 
		owner.refresh();
	}
}
