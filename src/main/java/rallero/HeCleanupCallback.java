/*
 * Callback that runs engine cleanup for its owner engine when invoked.
 */
package rallero;

class HeCleanupCallback implements jconnection.service.Callback {
	final HmdsEngine owner;
	
	HeCleanupCallback( HmdsEngine owner) {
		this.owner = owner;
	}
	
	@Override
	public void invoke() {
		HmdsEngine.cleanup( owner);
	}
}
