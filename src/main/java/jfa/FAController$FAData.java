package jfa;

import feature.clearing.AliasSupport;

import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;
import java.util.Vector;

import javax.swing.JComboBox;

import jclient.ClientApp;

import jfa.alias.AccountAlias;
import jfa.allocations.AllocationParams;
import jfa.groups.Group;
import jfa.models.Model;
import jfa.profiles.AllocationProfile;

import jfix.ConfigurationSource;

import jutils.StringFilter;
import jutils.ArrayUtils;

import trader.cm.TableListener;
import trader.common.data.ListenerRegistry;
import trader.order.entry.EntryConstants;

import feature.configure.AccountChoice;

/**
 * Holds the Financial Advisor data: groups, allocation profiles,
 * models and aliases, together with their listeners.
 */
public class FAController$FAData {	
	
	// static fields for Table Listeners
	private static final String GROUPS = "groups";
	private static final String PROFILES = "profiles";
	private static final String ALIASES = "aliases";
	private static final String MODELS = "models";
	
	private final ListenerRegistry m_listeners;
	private RandomAccessMap<Group> m_groupsList;
	private RandomAccessMap<Group> m_hiddenGroupsList;
	private RandomAccessMap<AllocationProfile> m_profilesList;
	private RandomAccessMap<Model> m_modelsList;
	private RandomAccessMap<AccountAlias> m_aliasesList;
	/**
	 * Final with no setter, so the instance created in the constructor is the only one.
	 */
	private final RandomAccessMap<AccountAlias> m_ugAliasesList;
	private RandomAccessMap<AllocationProfile> m_inlineProfilesList;
	private FAController$GroupNameChangedEvent m_groupNameChangedEvent;
	
	private AllocationParams m_allocationParams;
	
	public RandomAccessMap<Group> getHiddenGroupsList() { return m_hiddenGroupsList; }
	public RandomAccessMap<Group> getGroupsList() { return m_groupsList; }
	private RandomAccessMap<Model> getModelsList() { return m_modelsList; }
	public RandomAccessMap<AllocationProfile> getProfilesList() { return m_profilesList; }
	public RandomAccessMap<AccountAlias> getAliasesList() { return m_aliasesList; }
	public RandomAccessMap<AccountAlias> getUgAliasesList() { return m_ugAliasesList; }
	public RandomAccessMap<AllocationProfile> getInlineProfilesList() { return m_inlineProfilesList; }
	public AllocationParams getAllocationParams() { return m_allocationParams; }
	public FAController$GroupNameChangedEvent getGroupNameChangedEvent() { return m_groupNameChangedEvent; }
	
	public void setGroupsList( RandomAccessMap<Group> pGroupsList) { m_groupsList = pGroupsList; }
	public void setModelsList( RandomAccessMap<Model> pModelsList) { m_modelsList = pModelsList; }
	public void setHiddenGroupsList( RandomAccessMap<Group> pHGL) { m_hiddenGroupsList = pHGL; }
	public void setProfilesList( RandomAccessMap<AllocationProfile> pProfilesList) { m_profilesList = pProfilesList; }
	public void setAliasesList( RandomAccessMap<AccountAlias> pAliasesList) { m_aliasesList = pAliasesList; }
	public void setAllocationParams( AllocationParams pAllocationParams) { m_allocationParams = pAllocationParams; }
	public void setGroupNameChangedEvent( FAController$GroupNameChangedEvent pGroupNameChangedEvent) { m_groupNameChangedEvent = pGroupNameChangedEvent; }

	public FAController$FAData() {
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
		return AliasSupport.getNames(this.m_aliasesList);
	}
	
	public List<String> getAliasDisplayNames() {
		return toDisplayNames(m_aliasesList.getValues());
	}
	
	/**
	 * Searches distribution aliases before ug aliases; the first alias whose code or description
	 * matches wins, and its account is returned.
	 */
	public String resolveAlias(String pAccount) {
		return findMatchingAlias(pAccount, m_aliasesList, m_ugAliasesList);
	}
	
	// ug accounts are resolved against the ug aliases
	private String resolveAliasOfType(String account, FAController$AliasType subAliasType) {
		// The chosen map depends on the account alone, so a ug account is never looked up in the
		// ordinary aliases.
		RandomAccessMap<AccountAlias> aliases = (AliasSupport.isUgAccount(account) ? this.m_ugAliasesList : this.m_aliasesList);
		return resolveAliasFromMap(account, aliases, subAliasType);
	}
	
	public Group getGroup(String pGroup) {
		return m_groupsList.get(pGroup);
	}
	
	/** Populate an aliases combo box */
	public void populateAliasCombo( JComboBox pCombo) {
		// Aliases whose account is hidden are dropped before the combo is filled.
		Vector<AccountAlias> lAliases = this.removeHiddenAliases(this.m_aliasesList.getValues());
		fillAliasCombo(pCombo, lAliases);
	}
	
	public void populateGroupCombo( JComboBox pCombo) {
		this.populateGroupComboFiltered(pCombo, StringFilter.ACCEPT_ALL);
	}
	
	public void populateProfileCombo( JComboBox pCombo) {
		this.populateProfileComboFiltered(pCombo, StringFilter.ACCEPT_ALL);
	}
		
	public void populateGroupComboFiltered( JComboBox pCombo, StringFilter pFilter) {
		fillCombo(pCombo, m_groupsList.getValues(), pFilter, true);
	}

	public void populateProfileComboFiltered( JComboBox pCombo, StringFilter pFilter) {
		fillCombo(pCombo, m_profilesList.getValues(), pFilter, false);
	}
		
	private static ClientApp getControl() {
		return ClientApp.getInstance();
	}
	
	/**
	 * Copies the lists and the allocation params into a new instance.
	 */
	public FAController$FAData copy() {
		FAController$FAData fad = new FAController$FAData();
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
	private static String resolveAliasFromMap(String pAccount, RandomAccessMap<AccountAlias> pAliasesList, FAController$AliasType pSubAliasType) {
		if (ArrayUtils.isNotEmpty(pAccount)) {
			AccountAlias lFound = pAliasesList.get(pAccount);
			// alias exists so apply the sub alias type
			if (lFound != null)
				return lFound.resolve(pSubAliasType);
		}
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
		pCombo.removeAllItems();
		pCombo.addItem(EntryConstants.NONE);
		
		// optionally offer "All" before the list entries
		if (pAccept && pFilter.accepts("All")) 
			pCombo.addItem("All");
		// process list
		for (int i = 0; i < pList.size(); i++) {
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
	static RandomAccessMap accessModelsList(FAController$FAData pData) {
		return pData.getModelsList();
	}
	
	static String accessResolveAliasOfType(FAController$FAData pData, String pAccount, FAController$AliasType pType) {
		return pData.resolveAliasOfType(pAccount, pType);
	}
   
}
