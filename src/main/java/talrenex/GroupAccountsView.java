/*
 * A panel listing accounts in a JList whose model setExpanded refills: all accounts when expanded,
 * only the selected one otherwise. It starts expanded when no account is selected or the selected
 * one is not in the list, so it does not open collapsed on an account outside the group.
 */
package talrenex;

import java.awt.BorderLayout;
import java.util.List;

import javax.swing.DefaultListModel;
import javax.swing.JList;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

/** The account list of a group dialog: collapsed it shows the selected account only, expanded all of them. */
@SuppressWarnings("serial")
class GroupAccountsView extends JPanel {
	private final List<String> accounts;
	private final String selected;
	private final DefaultListModel<String> model = new DefaultListModel<>();

	GroupAccountsView( List<String> accounts, String selected) {
		super( new BorderLayout());
		this.accounts = accounts;
		this.selected = selected;
		JList<String> list = new JList<>( model);
		add( new JScrollPane( list), BorderLayout.CENTER);
		setExpanded( selected == null || !accounts.contains( selected));
	}

	void setExpanded( boolean expanded) {
		// Clearing first keeps repeated calls from piling up entries.
		model.clear();
		if ( expanded) {
			for ( String a : accounts)
				model.addElement( a);
		} else {
			model.addElement( selected);
		}
	}
}
