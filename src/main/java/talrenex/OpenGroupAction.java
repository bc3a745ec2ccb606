/*
 * Marks the owning group view as pending, then shows a modal-or-not group dialog built from that
 * view's frame, group, the group title key and the current selection value.
 */
package talrenex;

import java.awt.event.ActionEvent;

import trader.action.Action2;
import trader.common.tag.LabelKeys;

class OpenGroupAction extends Action2 {
	
	final GroupView owner;
	
	OpenGroupAction(GroupView owner, String text) { 
		super( text);
		this.owner = owner;
	}
	
	@Override
	public void perform(ActionEvent e) {
		// The view is flagged before the dialog is built and shown.
		GroupView.setPending( owner, true);
		(new GroupDialog(
				GroupView.getFrame( owner),
				GroupView.getGroup( owner),
				LabelKeys.GROUP_TITLE,
				GroupView.getSelection( owner).getValue()))
			.setVisible( true);
	}
	
}
