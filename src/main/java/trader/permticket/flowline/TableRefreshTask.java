/*
 * Runnable that reloads and then refreshes the panel's table model, in that order.
 */
package trader.permticket.flowline;

class TableRefreshTask implements Runnable {

	final FlowLinePanel owner;

	TableRefreshTask(final FlowLinePanel anOwner) {
		owner = anOwner;
	}

	@Override
	public void run() {
		FlowLinePanel.getTableModel(owner).reload();
		FlowLinePanel.getTableModel(owner).refresh();
	}
}
