/*
 * Runnable that, when there is no hint, reloads and refreshes the table, shows the "table" card
 * and makes the panel visible.
 */
package trader.permticket.flowline;

class ShowTableTask implements Runnable {

	final FlowLinePanel owner;

	ShowTableTask(final FlowLinePanel anOwner) {
		owner = anOwner;
	}

	@Override
	public void run() {
		if (FlowLinePanel.getController(owner).getHint() != null) return;

		FlowLinePanel.getTableModel(owner).reload();
		FlowLinePanel.getTableModel(owner).refresh();
		FlowLinePanel.getCardLayout(owner).show(FlowLinePanel.getCardContainer(owner), "table");
		owner.setVisible(true);

		// The layout is reset and applied after the card is shown, so it works on the reloaded
		// rows.
		FlowLinePanel.getLayoutHelper(owner).resetLayout();
		FlowLinePanel.getLayoutHelper(owner).applyLayout();
	}
}
