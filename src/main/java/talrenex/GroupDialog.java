/*
 * A non-modal dialog, titled with the ActionGroup's text, that lists a group's accounts in a
 * GroupAccountsView with a GroupMenu popup, packed and centred on its owner. Only an
 * AccountGroupRequest supplies accounts; any other GroupRequest gives an empty list, which the
 * view shows expanded.
 */
package talrenex;

import java.awt.BorderLayout;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JDialog;
import javax.swing.JFrame;

import trader.common.tag.ActionGroup;

/**
 * The accounts of an advisor group (those a group request answered with), the selected account
 * first; its menu expands the list to all of them.
 */
@SuppressWarnings("serial")
public class GroupDialog extends JDialog {
	private final GroupAccountsView view;

	public GroupDialog( JFrame owner, GroupRequest group, ActionGroup title, String selected) {
		super( owner, title.text(), false);
		List<String> accounts = new ArrayList<>();
		if ( group instanceof AccountGroupRequest)
			accounts.addAll( ( (AccountGroupRequest) group).getAccounts());
		view = new GroupAccountsView( accounts, selected);
		view.setComponentPopupMenu( new GroupMenu( this));
		getContentPane().add( view, BorderLayout.CENTER);
		pack();
		setLocationRelativeTo( owner);
	}

	static GroupAccountsView getView( GroupDialog d) {
		return d.view;
	}
}
