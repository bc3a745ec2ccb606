/*
 * Expands the view of the owner's group dialog when performed.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.Action2;

class ExpandAction extends Action2 {

	final GroupMenu owner;
	
	ExpandAction(GroupMenu owner, String text) {
		super( text);
		this.owner = owner;
	}
	
	@Override
	public void perform(ActionEvent e) {
		GroupDialog.getView(owner.dialog).setExpanded(true);
	}
	

};
