/*
 * A key-bound panel action that refreshes the order of the builder owning the panel's controller.
 */
package feature.spreadbuilder.ui;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;

class TriggerStockAction extends AbstractAction {
	final SpreadBuilderPanel3 panel;

	TriggerStockAction(SpreadBuilderPanel3 mypanel, String str) {
		super(str);
		this.panel = mypanel;
	}

	@Override
	public void actionPerformed(ActionEvent e) {
		// The controller is read when the action fires.
		this.panel.model.getOwner().refreshOrder();
	}
}
