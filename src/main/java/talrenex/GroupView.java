/*
 * A panel showing the group's name and a button whose OpenGroupAction is given this view. The
 * frame, group and selection reach other classes through the static package accessors, and
 * setPending records whether a group dialog opened from this view is outstanding. The constructor
 * reads the group's name, so the group must not be null.
 */
package talrenex;

import java.awt.FlowLayout;

import javax.swing.JButton;
import javax.swing.JFrame;
import javax.swing.JLabel;
import javax.swing.JPanel;

import jalrotor.def.AccountSpec;

import ji18n.Language;

/**
 * The advisor group a trade log shows: the group's name and a button that opens the group dialog
 * (its accounts, the selected one marked) while none is open.
 */
@SuppressWarnings("serial")
public class GroupView extends JPanel {
	private final JFrame frame;
	private final GroupRequest group;
	private final AccountSpec selection;
	/**
	 * Starts false and changes only through setPending.
	 */
	private boolean pending;

	public GroupView( JFrame frame, GroupRequest group, AccountSpec selection) {
		super( new FlowLayout( FlowLayout.LEFT));
		this.frame = frame;
		this.group = group;
		this.selection = selection;
		add( new JLabel( group.getGroupName()));
		add( new JButton( new OpenGroupAction( this, Language.getString( "Group"))));
	}

	/** Whether the group dialog was opened from this view. */
	public boolean isPending() {
		return pending;
	}

	static JFrame getFrame( GroupView v) { return v.frame; }

	static GroupRequest getGroup( GroupView v) { return v.group; }

	static AccountSpec getSelection( GroupView v) { return v.selection; }

	static void setPending( GroupView v, boolean pending) { v.pending = pending; }
}
