/*
 * Runnable that has the controller's handler reconnect the engine's client when run.
 */
package rallero;

class ReconnectTask implements Runnable {
	final HmdsEngine owner;
	
	ReconnectTask( HmdsEngine owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		HmdsEngine.getController(owner).getHandler().reconnect( owner.getClient());
	}
}
