/*
 * Holds an advisor group's name, default method, hidden flag and a mutable account list.
 */
package jfa.groups;

import jfa.Name;

/**
 * An advisor group: its name, its default allocation method and its accounts. A hidden group
 * is kept but not offered in the pickers.
 */
public class Group implements Name {
	private String m_name;
	private String m_method;
	private boolean m_hidden;
	/**
	 * The list is final and has no setter, so callers edit the accounts in place;
	 * FAUtils.removeInvalidAccounts relies on this.
	 */
	private final ListOfAccts m_accounts = new ListOfAccts();

	public Group( String pName, String pMethod) {
		m_name = pName;
		m_method = pMethod;
	}

	@Override public String getName() { return m_name; }
	/**
	 * Renaming a group already held in a RandomAccessMap does not change its key, and the map
	 * still finds it under the old name.
	 */
	public void setName( String pName) { m_name = pName; }
	public String getMethod() { return m_method; }
	public void setMethod( String pMethod) { m_method = pMethod; }
	public boolean isHidden() { return m_hidden; }
	public void setHidden( boolean pHidden) { m_hidden = pHidden; }
	public ListOfAccts getAccounts() { return m_accounts; }

	@Override public String toString() { return m_name; }
}
