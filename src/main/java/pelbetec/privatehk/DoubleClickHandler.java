/*
 * Mouse listener that applies the dialog's current selection on a double click.
 */
package pelbetec.privatehk;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

class DoubleClickHandler extends MouseAdapter {

	DoubleClickHandler( SimulationDialog w, SimulationMgr o ) {
		this.dialog = w;
		this.owner = o;
	}

	@Override
	public void mouseClicked( MouseEvent e) {
		int nClickCount = e.getClickCount();

		// Exactly two clicks are needed: a triple click reports a count of three and is ignored,
		// as are popup-trigger clicks.
		if (nClickCount == 2) {
			boolean isPopup = e.isPopupTrigger();

			if (!isPopup) {
				SimulationDialog.applySelection(dialog);
			}
		}
	}

	private final SimulationDialog dialog;
	private final SimulationMgr owner;
}
