/*
 * Runnable that reopens the flow line for the visitor's container and target.
 */
package trader.permticket.flowline;

class DeferredRefresh implements Runnable {

	final ComponentVisitor owner;

	DeferredRefresh(final ComponentVisitor anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void run() {
		FlowLinePanel.openFor(owner.container, owner.target);
	}
}
