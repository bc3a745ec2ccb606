/*
 * ActionListener that, on each action event, applies its fixed SortType to the menu held in its
 * SortMenuItem's menu field by calling SortMenu.applySortFor.
 */
package scanner.sidecar;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import scanner.sidecar.vehicle.SortType;

class SortActionListener implements ActionListener {
	final SortMenu host;
	final SortType type;

	final SortMenuItem smi;

	SortActionListener(SortMenuItem smi, SortMenu host, SortType type) {
		this.smi = smi;
		this.host = host;
		this.type = type;
	}

	@Override
	public void actionPerformed(ActionEvent event) {
		SortMenu.applySortFor(this.smi.menu, this.type);
	}
}
