/*
 * Builds a registry of account configurations from parallel comma-separated strings, where the
 * i-th token of each string belongs to the i-th name. The public constructor splits every list,
 * reads family entries through parseFamilies, creates one AccountConfig per name, links
 * sub-accounts in assignChildren, and then calls initialize. initialize derives the root names, a
 * parent-group-to-children map and a group-to-alias map. withoutExcluded reuses the same
 * AccountConfig objects through a private constructor that goes straight to initialize. The
 * collections are wrapped read-only, but the accounts themselves can still be changed through
 * refreshAll and applyToAll.
 */
package jfix;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import jutils.ArrayUtils;
import feature.clearing.ExcludedAccounts;

public class FamilyAccounts {
	
	/**
	 * Account names in input order, held as a read-only view after initialize.
	 */
	private List<String> names;
	/**
	 * Accounts keyed by name; every entry in names has an account here, which collectRoots relies
	 * on.
	 */
	private Map<String,AccountConfig> accounts;
	private List<String> roots;
	/**
	 * Set by the public constructor when any parsed account is tradable; stays false in instances
	 * made by withoutExcluded.
	 */
	private boolean locked;
	/**
	 * True when admString is non-empty; stays false in instances made by withoutExcluded.
	 */
	private boolean codesEnabled;
	
	/**
	 * Keyed by the parent account's group, not its name; filled by initialize.
	 */
	private Map<String,List<String>> childrenByParent;
	private Map<String,String> aliases;
	private boolean anyHidden;
	
	public List<String> getNames() { return names; }
	public Map<String,AccountConfig> getAccounts() { return accounts; }
	public List<String> getRoots() { return roots; }
	public boolean containsName(String name) { return names.contains(name); } 
	public int nameCount() { return names.size(); }
	public String getName(int i) { return names.get(i); }
	public AccountConfig getAccount(String name) { return accounts.get(name); }
	public boolean isLocked() { return locked; }
	public boolean isCodesEnabled() { return codesEnabled; }
	public String getAlias(String familyCode) { return aliases.get(familyCode); }
	public boolean isAnyHidden() { return anyHidden; }
	
	
	/**
	 * Names drive the loop, so extra tokens in the other lists are ignored, and a missing list or
	 * missing token leaves that field null (or '?' for visibility) for that account.
	 */
	public FamilyAccounts(String namesString
			, String codesString
			, String ibTickersString
			, String exTickersString
			, String suffixesString
			, String freeText
			, String ccy
			, String rtString
			, String visString
			, String admString
			, String namesCodeString
			, String codesNameString
			, String aliasesString
			, String accNamesString
			, String freeFormatString
			)
	{
		List<String> names = new ArrayList<String>();
		Map<String,AccountConfig> accounts = new HashMap<String,AccountConfig>();
		
		// Computed even when namesString is empty.
		codesEnabled = !ArrayUtils.isEmpty(admString);
		if(!ArrayUtils.isEmpty(namesString))
		{
			Tokenizer namesTok = new Tokenizer(namesString, ",");
			Tokenizer ibTickersTok = ibTickersString == null ? null : new Tokenizer(ibTickersString, ",");
			Tokenizer exTickersTok = exTickersString == null ? null : new Tokenizer(exTickersString, ",");
			Tokenizer suffixesTok = new Tokenizer(ArrayUtils.nullToEmpty(suffixesString), ",");
			Tokenizer codesTok = codesString == null ? null : new Tokenizer(codesString, ",");
			Tokenizer freeTextTok = freeText == null ? null : new Tokenizer(freeText, ",");
			Tokenizer ccyTok = ccy == null ? null : new Tokenizer(ccy, ",");
			Tokenizer rtTok = rtString == null ? null : new Tokenizer(rtString, ",");
			Tokenizer visTok = visString == null ? null : new Tokenizer(visString, ",");
			Tokenizer admTok = ArrayUtils.isEmpty(admString) ? null : new Tokenizer(admString, ",");
			Tokenizer namesCodeTok = ArrayUtils.isEmpty(namesCodeString) ? null : new Tokenizer(namesCodeString, ",");
			Tokenizer codesNameTok = ArrayUtils.isEmpty(codesNameString) ? null : new Tokenizer(codesNameString, ",");
			Tokenizer aliasesTok = ArrayUtils.isEmpty(aliasesString) ? null : new Tokenizer(aliasesString, ",");
			// The family list and alias map exist only when accNamesString is non-empty;
			// parseFamilies returns at once otherwise, so it never touches the nulls.
			List<String> familyList = ArrayUtils.isEmpty(accNamesString) ? null : new ArrayList<String>();
			Map<String,String> familyAliases = ArrayUtils.isEmpty(accNamesString) ? null : new HashMap<String,String>();
			parseFamilies(accNamesString, familyList, familyAliases);
			Iterator<String> familyIter = familyList == null ? null : familyList.iterator();
			Tokenizer freeFormatTok = ArrayUtils.isEmpty(freeFormatString) ? null : new Tokenizer(freeFormatString, ",");
			
			try
			{
				while(namesTok.hasMoreTokens())
				{
					String code = null;
					String ibTicker = null;
					String exTicker = null;
					String suffix = null;
					String text = null;
					String currency = null;
					String rt = null;
					char vis = '?';
					
					// code and both tickers are only taken together
					if(codesTok != null && codesTok.hasMoreTokens()
							&& ibTickersTok != null && ibTickersTok.hasMoreTokens()
							&& exTickersTok != null && exTickersTok.hasMoreTokens())
					{
						// If any of the three lists is missing or used up, none of them advances,
						// so all three stay null for the remaining names and stay aligned with
						// each other.
						code = codesTok.nextToken();
						ibTicker = ibTickersTok.nextToken();
						exTicker = exTickersTok.nextToken();
					}
					if(freeTextTok != null && freeTextTok.hasMoreTokens())
					{
						text = freeTextTok.nextToken();
					}
					if(suffixesTok != null && suffixesTok.hasMoreTokens())
					{
						suffix = suffixesTok.nextToken();
					}
					if(ccyTok != null && ccyTok.hasMoreTokens())
					{
						currency = ccyTok.nextToken();
					}
					if(rtTok != null && rtTok.hasMoreTokens())
					{
						rt = rtTok.nextToken();
					}
					if(visTok != null && visTok.hasMoreTokens())
					{
						String visToken = visTok.nextToken();
						// An empty visibility token leaves vis as '?'; otherwise only its first
						// character is kept.
						if(ArrayUtils.isNotEmpty(visToken))
						{
							vis = visToken.charAt(0);
						}
					}
					
					String adm = admTok != null && admTok.hasMoreTokens() ? admTok.nextToken() : null;
					String nameCode = namesCodeTok != null && namesCodeTok.hasMoreTokens() ? namesCodeTok.nextToken() : null;
					String codeName = codesNameTok != null && codesNameTok.hasMoreTokens() ? codesNameTok.nextToken() : null;
					String alias = aliasesTok != null && aliasesTok.hasMoreTokens() ? aliasesTok.nextToken() : null;
					
					// family entry as "name/alias", alias defaults to the family name
					String familyName = familyIter != null && familyIter.hasNext() ? familyIter.next() : null;
					// Example: accNamesString "F1/Alpha,F2" gives family "F1/Alpha" to the first
					// name and "F2/F2" to the second; names past the end of the family list get a
					// null family.
					String familyAlias = familyAliases == null ? null : familyAliases.get(familyName);
					familyAlias = ArrayUtils.isEmpty(familyAlias) ? familyName : familyAlias;
					String family = ArrayUtils.isEmpty(familyName) ? null : familyName + "/" + familyAlias;
					
					String freeFormat = freeFormatTok != null && freeFormatTok.hasMoreTokens() ? freeFormatTok.nextToken() : null;
					
					// The name token is taken last, after every other list has been read for this
					// position.
					AccountConfig account = new AccountConfig(namesTok.nextToken()
												, code
												, ibTicker
												, exTicker
												, suffix
												, text
												, currency
												, rt
												, vis
												, adm
												, nameCode
												, codeName
												, alias
												, family
												, freeFormat
										);
					
					names.add(account.getName());
					accounts.put(account.getName(), account);
					// Accumulated with OR, so one tradable account sets locked for the whole list.
					locked |= account.isTradable();
					anyHidden |= account.isVisible();
				}
				// Sub-account links need every account built first, hence this runs after the
				// loop.
				assignChildren(accounts);
			}
			catch(Exception ex)
			{
				// Any failure while parsing discards every account read so far, so initialize gets
				// empty collections.
				ArrayUtils.logError("Exception caught in PreDefinedUserAcctList::parseNameAndCode: " + namesString);
				names.clear();
				accounts.clear();
			}
		}
		
		// Runs even when namesString is empty, so the derived maps are never null.
		initialize(names, accounts);
	}
	
	// Parses comma-separated "family[/alias]" entries
	private static void parseFamilies(String s, List<String> familyFamilyList, Map<String,String> familyAliases)
	{
		if(ArrayUtils.isEmpty(s))
		{
			return;
		}
		Tokenizer familiesTokenizer = new Tokenizer(s, ",");
		while(familiesTokenizer.hasMoreTokens())
		{
			String familyEntry = familiesTokenizer.nextToken();
			Tokenizer groupsTokenizer = new Tokenizer(familyEntry, "/");
			
			String familyName = groupsTokenizer.nextToken();
			String definedAlias = null;
			if(groupsTokenizer.hasMoreTokens())
			{
				definedAlias = groupsTokenizer.nextToken();
			}
			// A second, different alias for the same family is logged, but the put below still
			// replaces the earlier one.
			String previousDefinedAlias = familyAliases.get(familyName);
			if(ArrayUtils.isNotEmpty(previousDefinedAlias)) //previously defined...check if any conflicts
			{
				if(ArrayUtils.isNotEmpty(definedAlias))
				{
					if(!ArrayUtils.areEqual(previousDefinedAlias, definedAlias)) // alias conflict
					{
						ArrayUtils.logError("Error: Family [" + familyName + "] has another alias [" + previousDefinedAlias + "] already defined");
					}
				}
			}
			// Duplicates stay in the list so it remains positional with the names; for example
			// "F1/Alpha,F2,F1" gives the list [F1, F2, F1] and the aliases {F1=Alpha, F2=F2}.
			familyFamilyList.add(familyName);
			if(ArrayUtils.isNotEmpty(definedAlias)) //defined in configuration
			{
				familyAliases.put(familyName, definedAlias);
			}
		}
				
		//Fill missing alias for families not defined in configuration, use family name as alias
		for(String familyName : familyFamilyList)
		{
			String familyAlias = familyAliases.get(familyName);
			if(ArrayUtils.isEmpty(familyAlias))
			{
				familyAliases.put(familyName, familyName);
			}
		}
	}
		
	/**
	 * Groups account names by display name, then gives the account whose own name equals that
	 * display name the sorted group as its sub-accounts. Example: A and B with display name P,
	 * plus an account named P, give P the sub-accounts [A, B]; with no account P the group is
	 * dropped.
	 */
	private void assignChildren(Map<String,AccountConfig> accounts)
	{
		Map<String,List<String>> namesByDispName = new HashMap<String,List<String>>();
	
		for(AccountConfig pua : accounts.values())
		{
			if (ArrayUtils.isNotEmpty(pua.getDisplayName()))
			{
				List<String> names = namesByDispName.get(pua.getDisplayName());
				if (names == null)
				{
					namesByDispName.put(pua.getDisplayName(), names = new ArrayList<String>());
				}
				names.add(pua.getName());	
			}
		}
		
		for(String dn : namesByDispName.keySet())
		{
			List<String> names = namesByDispName.get(dn);
			// Sorting makes the sub-account order independent of HashMap iteration.
			Collections.sort(names);
			AccountConfig pua = accounts.get(dn);
			if (pua != null) pua.setSubAccounts(names);
		}
	}
	
	/**
	 * Skips parsing, so locked, codesEnabled and anyHidden keep their default false.
	 */
	private FamilyAccounts(List<String> names, Map<String,AccountConfig> accounts)
	{
		initialize(names, accounts);
	}
	
	private void initialize(List<String> names, Map<String,AccountConfig> accounts)
	{
		// The given collections are wrapped as read-only views, not copied.
		this.names = Collections.unmodifiableList(names);
		this.accounts = Collections.unmodifiableMap(accounts);
		roots = Collections.unmodifiableList(collectRoots( names, accounts));

		Map<String,String> aliasMap = new HashMap<String,String>();
		Map<String,Set<String>> folderMap = new HashMap<String,Set<String>>();
		for(AccountConfig account : this.accounts.values())
		{
			// A grouped account is filed under its parent's group, where the parent is the account
			// named by its display name; a missing parent is only logged.
			if(account.isGroupedAccount())
			{
				AccountConfig family = this.accounts.get(account.getDisplayName());
				if(family != null)
				{
					Set<String> childrenSet = folderMap.get(family.getGroup());
					if(childrenSet == null)
					{
						folderMap.put(family.getGroup(), childrenSet = new HashSet<String>());
					}
					childrenSet.add(account.getName());
				}
				else
				{
					ArrayUtils.logError("Error: Account " + account.getName() + " has family beginning with A but no parent");
				}
			}
			
			// When both the recorded alias and this account's label are non-null and differ, the
			// conflict is logged and the recorded alias is kept; which account counts as first
			// follows HashMap order.
			String groupAlias = aliasMap.get(account.getGroup());
			String alias = account.getLabel();
			if(groupAlias != null)
			{
				if(alias != null)
				{
					if(!ArrayUtils.areEqual(groupAlias, alias)) // alias conflict
					{
						ArrayUtils.logError("Error: Family " + account.getGroup() + " has another alias " + groupAlias + " already defined");
					}
					else if(alias != null)
					{
						aliasMap.put(account.getGroup(), alias);
					}
				}
				else
				{
					aliasMap.put(account.getGroup(), alias);
				}
			}
			else //new
			{
				aliasMap.put(account.getGroup(), alias);
			}
		}
		Map<String,List<String>> children = new HashMap<String,List<String>>();
		for(String parent : folderMap.keySet())
		{
			// Children come from a HashSet, so their order is unspecified; each list is read-only.
			children.put(parent, Collections.unmodifiableList(new ArrayList<String>(folderMap.get(parent))));
		}
		this.childrenByParent = Collections.unmodifiableMap(children);
		this.aliases = Collections.unmodifiableMap(aliasMap);
	}
	
	/**
	 * Keeps the order of names and needs an account for every name, otherwise isGroupedAccount is
	 * called on null.
	 */
	private List<String> collectRoots(List<String> names, Map<String,AccountConfig> accounts)
	{
		List<String> result = new ArrayList<String>();
		for(String n : names)
		{
			AccountConfig account = accounts.get(n);
			if(!account.isGroupedAccount()) //not child
			{
				result.add(n);
			}
		}
		return result;
	}
	
	/**
	 * Filters in name order and shares the same AccountConfig objects with this instance, so a
	 * change to an account shows in both.
	 */
	public FamilyAccounts withoutExcluded()
	{
		List<String> nn = new ArrayList<String>();
		Map<String,AccountConfig> mm = new HashMap<String,AccountConfig>();
		for(int i = 0; i < names.size(); i++)
		{
			String n = names.get(i);
			if(!ExcludedAccounts.isExcluded(n))
			{
				nn.add(n);
				mm.put(n, accounts.get(n));
			}
		}
		return new FamilyAccounts(nn, mm);
	}
	
	
	/**
	 * Throws IndexOutOfBoundsException outside 0 to nameCount() - 1.
	 */
	public AccountConfig getAccountAt(int i)
	{
		return getAccount(getName(i));
	}
	
	/**
	 * True when any account is a grouped child, which is the case exactly when roots is shorter
	 * than names.
	 */
	public boolean anyLinked()
	{
		for(AccountConfig account : accounts.values())
		{
			if(account.isGroupedAccount())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Changes the shared AccountConfig objects even though the map itself is read-only.
	 */
	public void refreshAll()
	{
		for(AccountConfig account : accounts.values())
		{
			account.clearSymbols();
		}
	}
	
	/**
	 * Sets the same type on every account.
	 */
	void applyToAll(String codeStr)
	{
		for(AccountConfig account : accounts.values())
		{
			account.setType(codeStr);
		}
	}
	
	/**
	 * True once any account has at least one sub-account, such as those set by assignChildren.
	 */
	boolean anyNonEmpty()
	{
		for(AccountConfig account : accounts.values())
		{
			if(!account.getSubAccounts().isEmpty())
			{
				return true;
			}
		}
		return false;
	}
	
	/**
	 * Looks up by the parent's group; returns null when that group has no children.
	 */
	public List<String> getChildren(String family)
	{
		return childrenByParent.get(family);
	}
}
