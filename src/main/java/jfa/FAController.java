package jfa;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.SwingUtilities;

import jclient.ClientApp;
import jfa.alias.AccountAlias;
import jfa.groups.Group;
import trader.common.TraderException;

/**
 * The Financial Advisor side of the session: the advisor's accounts, groups, allocation profiles
 * and aliases (FAData), name look-ups for the account pickers, and work that waits until the
 * advisor data is active.
 */
public class FAController {
	/** Set by tests to run the code paths without their checks. */
	public static boolean skipChecks;

	private final FAController$FAData m_data = new FAController$FAData();
	private final Set<String> m_accounts = new LinkedHashSet<String>();
	private final List<Runnable> m_pending = new ArrayList<Runnable>();
	private boolean m_active;

	public FAController$FAData getFAData() { return m_data; }

	private final AccountCodeMapper m_codeMapper = new AccountCodeMapper( this);
	public AccountCodeMapper getCodeMapper() { return m_codeMapper; }

	/** Active once the advisor's accounts are known. */
	public boolean isActive() { return m_active; }

	/** The accounts of the advisor, in the order the session gave them. */
	public synchronized Set<String> getAccounts() { return new LinkedHashSet<String>( m_accounts); }

	/** Takes the session's accounts (a comma separated list) and runs the work that waited for them. */
	public void setAccounts( String pAccounts) {
		synchronized (this) {
			m_accounts.clear();
			if (pAccounts != null)
				for (String lAcct : pAccounts.split( ","))
					if (lAcct.trim().length() > 0)
						m_accounts.add( lAcct.trim());
			m_active = !m_accounts.isEmpty();
		}
		SwingUtilities.invokeLater( new FAController$2( this));
	}

	/** Runs the task once the advisor data is active (at once when it is). */
	public void whenActive( Runnable pTask) {
		synchronized (m_pending) {
			m_pending.add( pTask);
		}
		SwingUtilities.invokeLater( new FAController$2( this));
	}

	/** Shows the error of an advisor request, then the configuration where it can be mended. */
	public void showError( TraderException pErr) {
		SwingUtilities.invokeLater( new FAController$1( this, pErr));
	}

	public boolean usesAliases() { return !m_data.getAliasesList().isEmpty(); }

	/** The name shown for a group: its default method is not part of it; unknown groups show their key. */
	public String getGroupName( String pKey) {
		Group lGroup = m_data.getGroup( pKey);
		return lGroup == null ? pKey : lGroup.getName();
	}

	/** The name shown for an account: its alias code when it has one, else the account. */
	public String getAccountName( String pAccount) {
		AccountAlias lAlias = m_data.getAliasesList().get( pAccount);
		return lAlias == null ? pAccount : lAlias.toString();
	}

	/** The account a typed name stands for (an account, an alias code or description, a group); null when unknown. */
	public String findAccount( String pName) {
		if (pName == null)
			return null;
		String lName = pName.trim();
		if (m_accounts.contains( lName) || m_data.getGroup( lName) != null)
			return lName;
		String lResolved = m_data.resolveAlias( lName);
		return lResolved != null && !lResolved.equals( lName) ? lResolved : null;
	}

	static boolean checkPending( FAController pController) {
		synchronized (pController.m_pending) {
			return !pController.m_pending.isEmpty();
		}
	}

	static void processPending( FAController pController) {
		List<Runnable> lTasks;
		synchronized (pController.m_pending) {
			lTasks = new ArrayList<Runnable>( pController.m_pending);
			pController.m_pending.clear();
		}
		for (Runnable lTask : lTasks)
			lTask.run();
	}

	/** Adds one entry for each alias after what the combo holds. */
	static void refillAliasCombo( JComboBox pCombo, Vector<AccountAlias> pAliases) {
		for (AccountAlias lAlias : pAliases)
			pCombo.addItem( lAlias.toString());
	}
}
