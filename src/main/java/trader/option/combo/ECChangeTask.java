package trader.option.combo;

/**
 * Deferred by changeCombo so the action panel handles the combo change after the swap completes.
 */
class ECChangeTask implements Runnable {
	final ComboPanel owner;
	
	ECChangeTask(ComboPanel owner) {
		this.owner=owner;
	}

	public void run() {
		// defer initialization of combo
		ComboPanel.getActionPanel(owner).onECChanged();
	}
}
