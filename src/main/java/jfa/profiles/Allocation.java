/*
 * Holds one account's share in an allocation profile; the profile's type decides how the amount is
 * read.
 */
package jfa.profiles;

/**
 * One account's share of an allocation profile: a ratio, a percentage or a number of shares,
 * as the profile's type says.
 */
public class Allocation {
	private String m_account;
	/**
	 * The amount is kept as a double for every profile type, including share counts.
	 */
	private double m_amount;

	public Allocation( String pAccount, double pAmount) {
		m_account = pAccount;
		m_amount = pAmount;
	}

	public String getAccount() { return m_account; }
	public void setAccount( String pAccount) { m_account = pAccount; }
	public double getAmount() { return m_amount; }
	public void setAmount( double pAmount) { m_amount = pAmount; }
}
