/*
 * Runnable that turns off the engine's client in the controller's handler when run.
 */
package rallero;

class DisableTask implements Runnable {
	final HmdsEngine owner;
	
	DisableTask( HmdsEngine owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		HmdsEngine.getController(owner).getHandler().setEnabled( owner.getClient(), false);
	}
}
