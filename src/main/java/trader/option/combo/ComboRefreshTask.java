package trader.option.combo;

import jclient.Contract2;

/**
 * Queued by ComboPanel.updateCombo: sets the view's combo, refreshes the action panel, then resets
 * the panel so it reflects the new state.
 */
class ComboRefreshTask implements Runnable {
	final Contract2 combo;
	final ComboPanel owner;
	
	ComboRefreshTask(ComboPanel owner, Contract2 combo) {
		this.owner=owner;
		this.combo=combo;
	}

	public void run() {
		ComboPanel.getComboView(owner).setCombo( combo );
		ComboPanel.getActionPanel(owner).refresh();
		owner.reset();
	}
}
