/*
 * Passes every flow-line event unchanged to the owning panel's handleEvent.
 */
package trader.permticket.flowline;

class OrderEditorEventForwarder implements FlowLineListener {

	final FlowLinePanel owner;

	OrderEditorEventForwarder(final FlowLinePanel anOwner) {
		owner = anOwner;
	}

	@Override
	public void onFlowLineEvent(final FlowLineEvent anEvent) {
		FlowLinePanel.handleEvent(owner, anEvent);
	}
}
