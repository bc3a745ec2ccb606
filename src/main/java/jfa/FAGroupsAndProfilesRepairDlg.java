/*
 * Collects groups and then profiles as Name entries and asks FAUtils which accounts of each are
 * unknown, to list them in a warning dialog with localized OK and Cancel buttons. Choosing OK
 * calls repair, which has FAUtils remove those accounts from each entry and, when asked to, makes
 * the action reload its lists.
 */
package jfa;

import java.awt.Frame;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JOptionPane;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;

import ji18n.Language;

/**
 * Lists the groups and profiles that name accounts the session does not know, and asks whether
 * to go on without those accounts. Going on removes them from the entries.
 */
public class FAGroupsAndProfilesRepairDlg {
	private final Frame m_owner;
	private final String m_title;
	private final FAListAction m_action;
	/**
	 * Groups come before profiles, and describe lists them in that order.
	 */
	private final List<Name> m_entries = new ArrayList<Name>();
	private final String m_okKey;
	private final String m_cancelKey;
	/** When set, the entries are repaired in place in the current data, so its lists are reloaded. */
	private final boolean m_reload;

	public FAGroupsAndProfilesRepairDlg( Frame pOwner, String pTitle, FAListAction pAction, List pGroups,
			List pProfiles, String pOkKey, String pCancelKey, boolean pReload) {
		m_owner = pOwner;
		m_title = pTitle;
		m_action = pAction;
		m_entries.addAll( pGroups);
		m_entries.addAll( pProfiles);
		m_okKey = pOkKey;
		m_cancelKey = pCancelKey;
		m_reload = pReload;
	}

	/** The text listing each entry with its unknown accounts. */
	public String describe() {
		StringBuilder lB = new StringBuilder();
		for (Name lEntry : m_entries)
			lB.append( lEntry.getName()).append( ": ").append( String.join( ", ", FAUtils.invalidAccounts( lEntry))).append( '\n');
		return lB.toString();
	}

	/** True when the user chose to go on; the unknown accounts are then removed. */
	public boolean showRepairDialog() {
		// One row per entry plus one, at most 10: 3 entries give 4 rows and 20 give 10, with the
		// rest reached by scrolling.
		JTextArea lArea = new JTextArea( describe(), Math.min( 10, m_entries.size() + 1), 40);
		lArea.setEditable( false);
		String[] lOptions = { Language.get( m_okKey), Language.get( m_cancelKey) };
		int lAnswer = JOptionPane.showOptionDialog( m_owner, new JScrollPane( lArea), m_title,
				JOptionPane.DEFAULT_OPTION, JOptionPane.WARNING_MESSAGE, null, lOptions, lOptions[0]);
		// Any answer but the first option, including closing the dialog, leaves the entries
		// untouched.
		if (lAnswer != 0)
			return false;
		repair();
		return true;
	}

	/** Removes the unknown accounts from every listed entry. */
	public void repair() {
		for (Name lEntry : m_entries)
			FAUtils.removeInvalidAccounts( lEntry);
		// Without an action no reload happens, even when m_reload is set.
		if (m_reload && m_action != null)
			m_action.reloadLists();
	}
}
