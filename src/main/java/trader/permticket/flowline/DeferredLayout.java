/*
 * Runnable that calls the panel's refreshLayout, so a layout pass can be queued.
 */
package trader.permticket.flowline;

class DeferredLayout implements Runnable {

	final FlowLinePanel owner;

	DeferredLayout(final FlowLinePanel anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void run() {
		owner.refreshLayout();
	}
}
