/*
 * Runnable that closes the owner engine's controller when run.
 */
package rallero;

class CloseTask implements Runnable {
	final HmdsEngine owner;
	
	CloseTask( HmdsEngine owner) {
		this.owner = owner;
	}
	
	@Override
	public void run() {
		HmdsEngine.getController(owner).close();
	}
}
