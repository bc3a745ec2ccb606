/*
 * Runnable that turns on the engine's client in the controller's handler when run.
 */
package rallero;

class EnableTask implements Runnable {
	final HmdsEngine owner;
	
	EnableTask( HmdsEngine owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		HmdsEngine.getController(owner).getHandler().setEnabled( owner.getClient(), true);
	}
}
