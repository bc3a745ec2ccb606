/*
 * Maps an account or alias code to an account through the controller's FA data.
 */
package jfa;

/**
 * Turns the codes the user or the server gives for accounts (an account, or an alias code of one)
 * into the account they stand for.
 */
public class AccountCodeMapper {
	private final FAController m_controller;

	AccountCodeMapper( FAController pController) {
		m_controller = pController;
	}

	/** The account of an alias code; any other code is an account already. */
	public String toAccount( String pCode) {
		if (pCode == null)
			return null;
		// The lookup uses the trimmed code, but when no alias matches, the code is returned as
		// given, spaces included: " U1 " stays " U1 ".
		String lResolved = m_controller.getFAData().resolveAlias( pCode.trim());
		return lResolved != null ? lResolved : pCode;
	}
}
