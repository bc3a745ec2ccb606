/*
 * Runnable that, when the controller has a hint, puts it into the hint label's text and tooltip,
 * shows the "hint" card and makes the panel visible.
 */
package trader.permticket.flowline;

class ShowHintTask implements Runnable {

	final FlowLinePanel owner;

	ShowHintTask(final FlowLinePanel anOwner) {
		owner = anOwner;
	}

	@Override
	public void run() {
		if (FlowLinePanel.getController(owner).getHint() == null) return;

		FlowLinePanel.getHintLabel(owner).setText(FlowLinePanel.getController(owner).getHint());
		FlowLinePanel.getHintLabel(owner).setToolTipText(FlowLinePanel.getController(owner).getHint());
		FlowLinePanel.getCardLayout(owner).show(FlowLinePanel.getCardContainer(owner), "hint");
		owner.setVisible(true);
	}
}
