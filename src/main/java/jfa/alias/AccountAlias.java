/*
 * Holds an account's alias, made of a short code and a description, and is keyed by the account so
 * that a RandomAccessMap finds it by account code.
 */
package jfa.alias;

import jfa.FAController;
import jfa.Name;

/**
 * Another name of an account: a short code and a description the user may type in place of the
 * account code.
 */
public class AccountAlias implements Name {
	/**
	 * Final because it is the key: changing it would leave a map holding the alias under a stale
	 * name.
	 */
	private final String m_account;
	private String m_code;
	private String m_description;

	public AccountAlias( String pAccount, String pCode, String pDescription) {
		m_account = pAccount;
		m_code = pCode;
		m_description = pDescription;
	}

	/** Aliases are found by their account. */
	@Override public String getName() { return m_account; }
	public String getAccount() { return m_account; }
	public String getCode() { return m_code; }
	public void setCode( String pCode) { m_code = pCode; }
	public String getDescription() { return m_description; }
	public void setDescription( String pDescription) { m_description = pDescription; }

	/** The text this alias shows for the given kind; the account when that text is empty. */
	public String resolve( FAController.AliasType pType) {
		// Any alias type other than DESCRIPTION or CODE, and also null, picks the account itself.
		String lText = pType == FAController.AliasType.DESCRIPTION ? m_description
				: pType == FAController.AliasType.CODE ? m_code : m_account;
		// A code of "  " trims to empty, so resolve(CODE) returns the account instead.
		return lText == null || lText.trim().length() == 0 ? m_account : lText;
	}

	/**
	 * Unlike resolve, this checks only for an empty code, not a blank one, so a code of "  " is
	 * shown as it is.
	 */
	@Override public String toString() { return m_code == null || m_code.length() == 0 ? m_account : m_code; }
}
