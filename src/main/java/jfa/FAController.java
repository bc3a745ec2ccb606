/*
 * Keeps the advisor's session accounts, parsed from a comma separated list, beside one FAData that
 * holds the groups, profiles, models and aliases maps and their table listeners. Display names and
 * typed names are resolved against both: findAccount tries the account set and group keys first,
 * then aliases. Work handed to whenActive waits in a queue, and setAccounts and whenActive each
 * post a PendingTasksRunner to the Swing event thread. That runner drains the queue only when
 * accounts are set, tasks wait and the MessageCenter is enabled, so whichever call comes last lets
 * the tasks run. Errors are shown by ErrorDialogTask on the event thread, followed by the
 * configuration section.
 */
package jfa;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.Vector;

import javax.swing.JComboBox;
import javax.swing.JDialog;
import javax.swing.JFrame;
import javax.swing.JTextArea;
import javax.swing.SwingUtilities;

import feature.clearing.AliasSupport;
import feature.configure.AccountChoice;
import feature.configure.plugins.custom.section.SectionLauncher;
import feature.messages.MessageCenter;
import jclient.ClientApp;
import jfa.alias.AccountAlias;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.models.Model;
import jfa.profiles.AllocationProfile;
import jfix.ConfigurationSource;
import jutils.ArrayUtils;
import jutils.Dialogs;
import jutils.OptionDialog;
import jutils.StringFilter;
import trader.cm.TableListener;
import trader.common.TraderException;
import trader.common.data.ListenerRegistry;
import trader.common.tag.LabelKeys;
import trader.order.entry.EntryConstants;

/**
 * The Financial Advisor side of the session: the advisor's accounts, groups, allocation profiles
 * and aliases (FAData), name look-ups for the account pickers, and work that waits until the
 * advisor data is active.
 */
public class FAController {
	/** Set by tests to run the code paths without their checks. */
	public static boolean skipChecks;

	/**
	 * Created once and never replaced; FAData setters swap its maps in place, so holders of this
	 * reference see the new maps.
	 */
	private final FAData m_data = new FAData();
	/**
	 * Guarded by this object's lock; the linked set keeps the session's order and drops repeats,
	 * so "A1,A2,A1" holds A1 then A2.
	 */
	private final Set<String> m_accounts = new LinkedHashSet<String>();
	/**
	 * Guarded by its own monitor, not by this, so queueing work never waits on setAccounts.
	 */
	private final List<Runnable> m_pending = new ArrayList<Runnable>();
	/**
	 * True only while at least one non-blank account is held; written under this object's lock in
	 * setAccounts.
	 */
	private boolean m_active;

	public FAData getFAData() { return m_data; }

	/**
	 * Field initializers run in order, so the mapper receives a controller whose fields above are
	 * already set.
	 */
	private final AccountCodeMapper m_codeMapper = new AccountCodeMapper( this);
	public AccountCodeMapper getCodeMapper() { return m_codeMapper; }

	/** Active once the advisor's accounts are known. */
	public boolean isActive() { return m_active; }

	/** The accounts of the advisor, in the order the session gave them. */
	public synchronized Set<String> getAccounts() { return new LinkedHashSet<String>( m_accounts); }

	/** Takes the session's accounts (a comma separated list) and runs the work that waited for them. */
	public void setAccounts( String pAccounts) {
		synchronized (this) {
			// Clearing and refilling under the lock keeps the synchronized getAccounts from
			// copying a half-built set.
			m_accounts.clear();
			// Entries are trimmed and blanks skipped, so " A1 , ,A2" gives A1 and A2; null leaves
			// the set empty and the controller inactive.
			if (pAccounts != null)
				for (String lAcct : pAccounts.split( ","))
					if (lAcct.trim().length() > 0)
						m_accounts.add( lAcct.trim());
			m_active = !m_accounts.isEmpty();
		}
		// Posted after the lock is released; the runner on the event thread runs queued work now
		// that accounts may exist.
		SwingUtilities.invokeLater( new PendingTasksRunner( this));
	}

	/** Runs the task once the advisor data is active (at once when it is). */
	public void whenActive( Runnable pTask) {
		synchronized (m_pending) {
			m_pending.add( pTask);
		}
		// Posted even while inactive: the runner then leaves the task queued, and the next
		// setAccounts posts another runner. Even when active, the task runs on a later
		// event-thread turn, not inside this call.
		SwingUtilities.invokeLater( new PendingTasksRunner( this));
	}

	/** Shows the error of an advisor request, then the configuration where it can be mended. */
	public void showError( TraderException pErr) {
		// The dialog is built on the event thread because it creates Swing components.
		SwingUtilities.invokeLater( new ErrorDialogTask( this, pErr));
	}

	/**
	 * Reads whichever alias map setAliasesList last installed; ug aliases are not counted.
	 */
	public boolean usesAliases() { return !m_data.getAliasesList().isEmpty(); }

	/** The name shown for a group: its default method is not part of it; unknown groups show their key. */
	public String getGroupName( String pKey) {
		Group lGroup = m_data.getGroup( pKey);
		// An unknown key such as "G9" comes back as "G9".
		return lGroup == null ? pKey : lGroup.getName();
	}

	/** The name shown for an account: its alias code when it has one, else the account. */
	public String getAccountName( String pAccount) {
		// The alias map is keyed by account, so this is a direct lookup; the text shown is the
		// alias's toString.
		AccountAlias lAlias = m_data.getAliasesList().get( pAccount);
		return lAlias == null ? pAccount : lAlias.toString();
	}

	/** The account a typed name stands for (an account, an alias code or description, a group); null when unknown. */
	public String findAccount( String pName) {
		if (pName == null)
			return null;
		// Trimmed first, so " G1 " finds group G1.
		String lName = pName.trim();
		// Known accounts and group keys take precedence over alias codes or descriptions with the
		// same text.
		if (m_accounts.contains( lName) || m_data.getGroup( lName) != null)
			return lName;
		// resolveAlias hands back its input when nothing matches, so equality means no match and
		// yields null. Example: alias code "C1" on account "U1" gives "U1"; "X" with no alias
		// gives "X", hence null.
		String lResolved = m_data.resolveAlias( lName);
		return lResolved != null && !lResolved.equals( lName) ? lResolved : null;
	}

	static boolean checkPending( FAController pController) {
		// Read under the queue's monitor, the same one whenActive and processPending use.
		synchronized (pController.m_pending) {
			return !pController.m_pending.isEmpty();
		}
	}

	static void processPending( FAController pController) {
		List<Runnable> lTasks;
		synchronized (pController.m_pending) {
			// Copied and cleared under the lock, then run outside it, so a task may call
			// whenActive without blocking; such a task lands in the emptied queue for a later
			// runner. If a task throws, the rest of this batch is already off the queue and does
			// not run.
			lTasks = new ArrayList<Runnable>( pController.m_pending);
			pController.m_pending.clear();
		}
		for (Runnable lTask : lTasks)
			lTask.run();
	}

	/** Adds one entry for each alias after what the combo holds. */
	static void refillAliasCombo( JComboBox pCombo, Vector<AccountAlias> pAliases) {
		// Only appends: fillAliasCombo clears the combo and adds NONE before calling this.
		for (AccountAlias lAlias : pAliases)
			pCombo.addItem( lAlias.toString());
	}

	/**
	 * Runnable that shows the message of a TraderException in a modal-style option dialog, then opens
	 * the configuration section.
	 */
	static class ErrorDialogTask implements Runnable {

		/**
		 * Its message becomes the dialog text.
		 */
		final TraderException cause;
		final FAController ref;
		
		ErrorDialogTask( FAController ref,  TraderException pErr) {
			this.ref = ref;
			this.cause = pErr;
		}
	
		@Override
		public void run() {
			// The main frame owns the dialog.
			JFrame lFrame = ClientApp.getInstance().getMainFrame();
			// Zero rows and 40 columns, so the wrapped text sets the dialog width and pack() then
			// sizes its height.
			JTextArea area = new JTextArea(cause.getMessage(), 0, 40);
			// Word wrap, no editing and no background make the area read like a multi-line label.
			area.setLineWrap(true);
			area.setWrapStyleWord(true);
			area.setOpaque(false);
			area.setEditable(false);
			// The only option offered is the localized OK text.
			OptionDialog lDlg = Dialogs.create(lFrame, 1, area, 0, new String[] {LabelKeys.OK.getText()}, 0);
		
			JDialog jDlg;
			// The area's enclosing JDialog exists only once Dialogs.create has placed it; when there
			// is none, packing is skipped.
			jDlg = (JDialog)SwingUtilities.getAncestorOfClass(JDialog.class, area);
			if (jDlg != null) {
				jDlg.pack();
			}
			lDlg.display();
			// Runs only after display() returns.
			SectionLauncher.open(ClientApp.getInstance(), LabelKeys.CONFIG_SECTION);
		}
	}

	static class PendingTasksRunner implements Runnable {

		/**
		 * Posted by setAccounts and whenActive; one run drains the queue at most once and never
		 * reposts itself, so work left queued waits for the next posted runner.
		 */
		final FAController ref;
	
		PendingTasksRunner(FAController ref) {
			this.ref = ref;
		}
	
		@Override
		public void run() {
			// Each check runs only when the one before passed, so pending items are processed only
			// when all three hold.
			boolean btmp = ref.isActive();
			if (btmp) {
				btmp = FAController.checkPending(ref);
			}
			if (btmp) {
				// While the MessageCenter is disabled, queued tasks stay put even though accounts
				// are set.
				btmp = MessageCenter.INSTANCE.isEnabled();
			}
			if (btmp) {
				FAController.processPending(ref);
			}
		}
	}

	/**
	 * Which text of an alias stands for the account: its account code, its code or its description.
	 */
	public enum AliasType {
		/**
		 * Passed on unchanged to AccountAlias.resolve when an alias is found by account.
		 */
		ACCOUNT, CODE, DESCRIPTION
	}

	/**
	 * Holds the Financial Advisor data: groups, allocation profiles,
	 * models and aliases, together with their listeners.
	 */
	public static class FAData {	
	
		// static fields for Table Listeners
		private static final String GROUPS = "groups";
		/**
		 * Each key names one listener list in m_listeners; a table's add, remove and notify
		 * methods use the same key.
		 */
		private static final String PROFILES = "profiles";
		private static final String ALIASES = "aliases";
		private static final String MODELS = "models";
	
		/**
		 * Created in the constructor; copy() builds a new FAData, so a copy starts without
		 * listeners.
		 */
		private final ListenerRegistry m_listeners;
		private RandomAccessMap<Group> m_groupsList;
		/**
		 * Kept apart from m_groupsList; getGroup searches only the visible map, so hidden groups
		 * are not found by key through it.
		 */
		private RandomAccessMap<Group> m_hiddenGroupsList;
		private RandomAccessMap<AllocationProfile> m_profilesList;
		private RandomAccessMap<Model> m_modelsList;
		private RandomAccessMap<AccountAlias> m_aliasesList;
		/**
		 * Final with no setter, so the instance created in the constructor is the only one.
		 */
		private final RandomAccessMap<AccountAlias> m_ugAliasesList;
		/**
		 * Not shown in the profile combo, which lists only m_profilesList.
		 */
		private RandomAccessMap<AllocationProfile> m_inlineProfilesList;
		private GroupNameChangedEvent m_groupNameChangedEvent;
	
		private AllocationParams m_allocationParams;
	
		public RandomAccessMap<Group> getHiddenGroupsList() { return m_hiddenGroupsList; }
		public RandomAccessMap<Group> getGroupsList() { return m_groupsList; }
		/**
		 * Private; FAController reaches it through accessModelsList.
		 */
		private RandomAccessMap<Model> getModelsList() { return m_modelsList; }
		public RandomAccessMap<AllocationProfile> getProfilesList() { return m_profilesList; }
		public RandomAccessMap<AccountAlias> getAliasesList() { return m_aliasesList; }
		public RandomAccessMap<AccountAlias> getUgAliasesList() { return m_ugAliasesList; }
		public RandomAccessMap<AllocationProfile> getInlineProfilesList() { return m_inlineProfilesList; }
		public AllocationParams getAllocationParams() { return m_allocationParams; }
		public GroupNameChangedEvent getGroupNameChangedEvent() { return m_groupNameChangedEvent; }
	
		/**
		 * Setters only swap the reference and notify no listener; the notify methods below fire
		 * separately.
		 */
		public void setGroupsList( RandomAccessMap<Group> pGroupsList) { m_groupsList = pGroupsList; }
		public void setModelsList( RandomAccessMap<Model> pModelsList) { m_modelsList = pModelsList; }
		public void setHiddenGroupsList( RandomAccessMap<Group> pHGL) { m_hiddenGroupsList = pHGL; }
		public void setProfilesList( RandomAccessMap<AllocationProfile> pProfilesList) { m_profilesList = pProfilesList; }
		public void setAliasesList( RandomAccessMap<AccountAlias> pAliasesList) { m_aliasesList = pAliasesList; }
		public void setAllocationParams( AllocationParams pAllocationParams) { m_allocationParams = pAllocationParams; }
		public void setGroupNameChangedEvent( GroupNameChangedEvent pGroupNameChangedEvent) { m_groupNameChangedEvent = pGroupNameChangedEvent; }

		public FAData() {
			// Every map and the params start empty and non-null, so getters return usable maps
			// until a setter installs something else.
			m_listeners = new ListenerRegistry();
			m_groupsList = new RandomAccessMap<Group>();
			m_hiddenGroupsList = new RandomAccessMap<Group>();
			m_profilesList = new RandomAccessMap<AllocationProfile>();
			m_modelsList = new RandomAccessMap<Model>();
			m_aliasesList = new RandomAccessMap<AccountAlias>();
			m_ugAliasesList = new RandomAccessMap<AccountAlias>();
			m_inlineProfilesList =new RandomAccessMap<AllocationProfile>();
			m_allocationParams = new AllocationParams();
			// Stays null until a setter supplies one, so callers of the getter must allow for null.
			m_groupNameChangedEvent = null;
		}
	
		/**
		 * Listeners are filed under the table's key, so removal passes the same key as the add.
		 */
		public void addGroupsListener(TableListener pL) { m_listeners.add(GROUPS, pL); }
		public void addProfilesListener(TableListener pL) { m_listeners.add(PROFILES, pL); }
		public void addAliasesListener(TableListener pL) { m_listeners.add(ALIASES, pL); }
		public void removeGroupsListener(TableListener pL) { m_listeners.remove(GROUPS, pL); }
		public void removeProfilesListener(TableListener pL) { m_listeners.remove(PROFILES, pL); }
		public void removeAliasesListener(TableListener pL) { m_listeners.remove(ALIASES, pL); }
	
		public void notifyGroupsChanged() { m_listeners.fire(GROUPS); }
		public void notifyModelsChanged() {	m_listeners.fire(MODELS); }
		public void notifyProfilesChanged() { m_listeners.fire(PROFILES); }
		public void notifyAllChanged() { m_listeners.fireAll(); }
	
		public List<String> getAliasNames() {
			// Names come from AliasSupport over the whole alias map, hidden accounts included.
			return AliasSupport.getNames(this.m_aliasesList);
		}
	
		public List<String> getAliasDisplayNames() {
			// Uses the ordinary alias map only; each alias gives its code or, when that is empty,
			// its account.
			return toDisplayNames(m_aliasesList.getValues());
		}
	
		/**
		 * Searches distribution aliases before ug aliases; the first alias whose code or description
		 * matches wins, and its account is returned.
		 */
		public String resolveAlias(String pAccount) {
			// Matches against codes and descriptions, not keys. Example: an ordinary alias with
			// code "C1" for "U1" and a ug alias with description "C1" for "U9" make "C1" resolve
			// to "U1"; with no match "C1" is returned as given.
			return findMatchingAlias(pAccount, m_aliasesList, m_ugAliasesList);
		}
	
		// ug accounts are resolved against the ug aliases
		private String resolveAliasOfType(String account, AliasType subAliasType) {
			// The chosen map depends on the account alone, so a ug account is never looked up in the
			// ordinary aliases.
			RandomAccessMap<AccountAlias> aliases = (AliasSupport.isUgAccount(account) ? this.m_ugAliasesList : this.m_aliasesList);
			return resolveAliasFromMap(account, aliases, subAliasType);
		}
	
		public Group getGroup(String pGroup) {
			// Key lookup in the visible groups; null when absent.
			return m_groupsList.get(pGroup);
		}
	
		/** Populate an aliases combo box */
		public void populateAliasCombo( JComboBox pCombo) {
			// Aliases whose account is hidden are dropped before the combo is filled.
			Vector<AccountAlias> lAliases = this.removeHiddenAliases(this.m_aliasesList.getValues());
			// Unlike fillCombo, no filter applies here: every remaining alias is listed.
			fillAliasCombo(pCombo, lAliases);
		}
	
		public void populateGroupCombo( JComboBox pCombo) {
			// ACCEPT_ALL lets every group name through, and "All" too.
			this.populateGroupComboFiltered(pCombo, StringFilter.ACCEPT_ALL);
		}
	
		public void populateProfileCombo( JComboBox pCombo) {
			this.populateProfileComboFiltered(pCombo, StringFilter.ACCEPT_ALL);
		}
		
		public void populateGroupComboFiltered( JComboBox pCombo, StringFilter pFilter) {
			// true offers "All" for groups; profiles pass false below, so their combo never shows
			// it.
			fillCombo(pCombo, m_groupsList.getValues(), pFilter, true);
		}

		public void populateProfileComboFiltered( JComboBox pCombo, StringFilter pFilter) {
			fillCombo(pCombo, m_profilesList.getValues(), pFilter, false);
		}
		
		private static ClientApp getControl() {
			// Gives the static helpers below access to the client app.
			return ClientApp.getInstance();
		}
	
		/**
		 * Copies the lists and the allocation params into a new instance.
		 */
		public FAData copy() {
			// The new instance already holds empty maps and its own registry; only the maps
			// assigned below are taken over, so the copy has empty ug aliases, a null group-name
			// event and no listeners.
			FAData fad = new FAData();
			fad.m_groupsList = this.getGroupsList().copy();

			fad.m_modelsList = this.getModelsList().copy();

			fad.m_hiddenGroupsList = this.getHiddenGroupsList().copy();

			fad.m_profilesList = this.getProfilesList().copy();

			fad.m_aliasesList = this.getAliasesList().copy();

			fad.m_inlineProfilesList = this.getInlineProfilesList().copy();

			fad.m_allocationParams = this.getAllocationParams().clone();
			return fad;
		}
	
	
		/**
		 * Get aliases' codes if a code exists, 
		 * else get aliases' accounts.
		 */
		private static Vector<String> toDisplayNames( Vector<AccountAlias> aliases) {
			// Keeps the alias order. Example: code "C1" on account "U1" gives "C1"; an empty code
			// on account "U2" gives "U2".
			Vector<String> names = new Vector<String>();
			for (int i = 0; i < aliases.size(); i++) {
				AccountAlias a = aliases.get(i);
				String d = (ArrayUtils.isEmpty(a.getCode()) ? a.getAccount() : a.getCode());
				names.add(d);
			}
			return names;
		}
	
		/**
		 * An empty or null account skips the map lookup but still reaches the allocation-account
		 * check.
		 */
		private static String resolveAliasFromMap(String pAccount, RandomAccessMap<AccountAlias> pAliasesList, AliasType pSubAliasType) {
			// The map is keyed by account, so only a direct account key finds an alias.
			if (ArrayUtils.isNotEmpty(pAccount)) {
				AccountAlias lFound = pAliasesList.get(pAccount);
				// alias exists so apply the sub alias type
				if (lFound != null)
					return lFound.resolve(pSubAliasType);
			}
			// Reached when no alias was found or the account is empty; allocation accounts get a
			// display name from the client's account manager.
			if (ConfigurationSource.isAllocationAccount(pAccount)) {
				String lAlias = getControl().getAccountManager().lookupName(pAccount);
				// An empty name, or one equal to the account itself, is shown as "All"; any other name
				// is returned as it is.
				return (ArrayUtils.isEmpty(lAlias) || ArrayUtils.areEqual(pAccount, lAlias) ? "All" : lAlias);
			}
			// Returns the input unchanged when no alias applies.
			return pAccount;
		}
	
		private static String findMatchingAlias(String pAcctRef,
		        RandomAccessMap<AccountAlias> pDistAliasList,
		        RandomAccessMap<AccountAlias> pTradeAliasList) {
			List<AccountAlias> lUorAliasList = new ArrayList<AccountAlias>();
			lUorAliasList.addAll(pDistAliasList.getValues());
			lUorAliasList.addAll(pTradeAliasList.getValues());
			// Null entries are passed over by the null checks. The code is tried before the
			// description for each alias.
			for (AccountAlias lAlias : lUorAliasList) {
				// CODE RESOLUTION
				String aliasCode, aliasDesc;
				aliasCode = ((lAlias == null) ? null : lAlias.getCode());
				aliasDesc = ((lAlias == null) ? null : lAlias.getDescription());
				// The loop returns on the first hit, so a code match on an earlier alias beats a
				// description match on a later one.
				if (ArrayUtils.isNotEmpty(aliasCode) && ArrayUtils.matches(aliasCode, pAcctRef)) 
					return lAlias.getAccount();
				// DESCRIPTION RESOLUTION
				if (ArrayUtils.isNotEmpty(aliasDesc) && ArrayUtils.matches(aliasDesc, pAcctRef)) 
					return lAlias.getAccount();
			}
			// Returns the reference unchanged when nothing matches.
			return pAcctRef;
		}
	
		/**
		 * Rebuilds the combo with NONE first, then "All" for groups when the filter accepts it, then
		 * each accepted name in list order.
		 */
		private static void fillCombo( JComboBox pCombo, List<? extends Name> pList, StringFilter pFilter, boolean pAccept) {
			// back up the current selection
			Object lSelection = pCombo.getSelectedItem();
			// disable listener
			ActionListener[] aal = pCombo.getActionListeners();
			// Action listeners are detached while items are removed and added, so the rebuild does not
			// fire them. They are re-added afterwards in their original order.
			for (int i = 0; i < aal.length; i++) 
				pCombo.removeActionListener(aal[i]);
			// Example: groups G1 and G2 with ACCEPT_ALL give NONE, All, G1, G2; a profile P1 gives
			// NONE, P1.
			pCombo.removeAllItems();
			pCombo.addItem(EntryConstants.NONE);
		
			// optionally offer "All" before the list entries
			if (pAccept && pFilter.accepts("All")) 
				pCombo.addItem("All");
			// process list
			for (int i = 0; i < pList.size(); i++) {
				// Each entry is shown by its Name, and the filter decides per name.
				String lEntry = pList.get(i).getName();
				if (pFilter.accepts(lEntry)) 
					pCombo.addItem(lEntry);
			}
			// restore selection
			if (lSelection != null && comboContainsItem(pCombo, lSelection)) 
				pCombo.setSelectedItem(lSelection);
			// enable listener
			for (int i = 0; i < aal.length; i++) 
				pCombo.addActionListener(aal[i]);
		}
	
		/**
		 * Compares with equals over every item; a null item is never found.
		 */
		private static boolean comboContainsItem( JComboBox pCombo, Object pItem) {
			if (pItem != null) {
				for (int i = 0; i < pCombo.getItemCount(); i++) {
					if (pItem.equals(pCombo.getItemAt(i))) {
						return true;
					}
				}
			}
			return false;
		}
	
		private static void fillAliasCombo( JComboBox pCombo, Vector<AccountAlias> pAliases) {
			// back up the current selection
			Object lSelection = pCombo.getSelectedItem();
			pCombo.removeAllItems();
			pCombo.addItem(EntryConstants.NONE);
			// NONE always comes first; FAController adds the alias entries after it.
			FAController.refillAliasCombo(pCombo, pAliases);
			// restore selection
			if (lSelection != null && comboContainsItem(pCombo, lSelection)) 
				pCombo.setSelectedItem(lSelection);
		}
	
		/**
		 * Changes no map itself; it clears the AccountChoice caches and then tells the alias
		 * listeners to reload.
		 */
		public void reloadAliases() {
			// Caches are cleared before the aliases listeners are notified.
			AccountChoice.clearCaches();
			// Same key as ALIASES.
			this.m_listeners.fire("aliases");
		}
	
		private Vector<AccountAlias> removeHiddenAliases(Vector<AccountAlias> pAliases) {
			Vector<AccountAlias> ret = new Vector<AccountAlias>();
			for (AccountAlias lAlias : pAliases) {
				String lAccount = lAlias.getAccount();
				// Looks up each alias account on the client, and keeps the aliases that are not hidden
				// in their original order.
				boolean lHidden = getControl().getAccount(lAccount).isHidden();
				if (!lHidden) 
					ret.add(lAlias);
			}
			return ret;
		}
	
		// accessors used by FAController
		static RandomAccessMap accessModelsList(FAData pData) {
			// Package-level bridge to the private models getter; the raw return type drops the
			// element type.
			return pData.getModelsList();
		}
	
		static String accessResolveAliasOfType(FAData pData, String pAccount, AliasType pType) {
			// Bridge that lets package code reach the private per-type resolution.
			return pData.resolveAliasOfType(pAccount, pType);
		}
   
	}

	/**
	 * A group renamed: the old and the new name.
	 */
	public static class GroupNameChangedEvent {
		/**
		 * Both names are fixed at construction.
		 */
		private final String m_oldName;
		private final String m_newName;

		public GroupNameChangedEvent( String pOldName, String pNewName) {
			m_oldName = pOldName;
			m_newName = pNewName;
		}

		public String getOldName() { return m_oldName; }
		public String getNewName() { return m_newName; }
	}
}
