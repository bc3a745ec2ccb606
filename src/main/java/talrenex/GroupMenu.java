/*
 * A popup with a single Expand item; its ExpandAction is built with this menu, which keeps the
 * dialog in a field.
 */
package talrenex;

import javax.swing.JMenuItem;
import javax.swing.JPopupMenu;

import ji18n.Language;

/** The menu of a group dialog: expand its list to all the group's accounts. */
@SuppressWarnings("serial")
class GroupMenu extends JPopupMenu {
	final GroupDialog dialog;

	GroupMenu( GroupDialog dialog) {
		this.dialog = dialog;
		add( new JMenuItem( new ExpandAction( this, Language.getString( "Expand"))));
	}
}
