/*
 * Runnable that asks the controller for a resize when the table model is flagged for one or has
 * any rows. It does nothing once the panel is closing.
 */
package trader.permticket.flowline;

class ResizeRequestTask implements Runnable {

	final FlowLinePanel owner;

	ResizeRequestTask(final FlowLinePanel anOwner) {
		super();

		owner = anOwner;
	}

	@Override
	public void run() {
		if (FlowLinePanel.isClosing(owner)) return;

		if (FlowLinePanel.getTableModel(owner).isResizeNeeded()) {
			// The flag is cleared before firing, so a listener that marks the model again is not
			// lost.
			FlowLinePanel.getTableModel(owner).clearResizeNeeded();
			FlowLinePanel.getController(owner).fireEvent(FlowLineOrderEditorEvent.Type.RESIZE_REQUEST);
		} else if (FlowLinePanel.getTableModel(owner).getRowCount() > 0) {
			FlowLinePanel.getController(owner).fireEvent(FlowLineOrderEditorEvent.Type.RESIZE_REQUEST);
		}
	}
}
