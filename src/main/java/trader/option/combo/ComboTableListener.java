/*
 * Table model listener that shows the build hint only while the combo view has no legs. It
 * re-checks on every model change.
 */
package trader.option.combo;

import javax.swing.JLabel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

class ComboTableListener implements TableModelListener {
	final BuildHintPane panel;
	
	ComboTableListener(BuildHintPane panel) {
		this.panel=panel;
	}

	public void tableChanged(TableModelEvent e) {
		panel.hintLabel.setVisible(!ComboPanel.getComboView(panel.view).hasLegs());
	}
}
