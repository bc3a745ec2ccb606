/*
 * Holds one rollable option position: its account, its size, the target option once chosen, and
 * the table's check mark. compareTo orders by expiry string, then symbol, then account. equals and
 * hashCode look only at the account and the option's conid, so the same option held in two
 * accounts makes two items.
 */
package feature.optionhedger.rollover;

import java.util.Objects;

import jclient.Contract2;

/**
 * One option position that may be rolled: the account holding it, the option, the position size,
 * and the option it is to be rolled to (null until one is chosen). Sorted by expiry, then symbol.
 */
public class RolloverItem implements Comparable<RolloverItem> {
	/**
	 * Must not be null: compareTo, equals and hashCode all call methods on it.
	 */
	private final String account;
	private final Contract2 contract;
	/**
	 * Not final, so a later size can be set on the same item instead of building a new one.
	 */
	private double position;
	private Contract2 rollTo;
	private boolean selected;

	public RolloverItem( String account, Contract2 contract, double position) {
		this.account = account;
		this.contract = contract;
		this.position = position;
	}

	public String getAccount() { return account; }
	public Contract2 getContract() { return contract; }
	public double getPosition() { return position; }
	public void setPosition( double position) { this.position = position; }
	public Contract2 getRollTo() { return rollTo; }
	public void setRollTo( Contract2 rollTo) { this.rollTo = rollTo; }
	public boolean isSelected() { return selected; }
	public void setSelected( boolean selected) { this.selected = selected; }

	public String getExpiry() {
		// A null expiry becomes "", which sorts before every real expiry and never satisfies a
		// non-null fromExpiry in RolloverRequest.
		String e = contract.getExpiry();
		return e == null ? "" : e;
	}

	@Override
	public int compareTo( RolloverItem o) {
		int c = getExpiry().compareTo( o.getExpiry());
		if ( c == 0)
			c = String.valueOf( contract.getSymbol()).compareTo( String.valueOf( o.contract.getSymbol()));
		return c != 0 ? c : account.compareTo( o.account);
	}

	@Override
	public boolean equals( Object o) {
		return o instanceof RolloverItem i && account.equals( i.account) && contract.getConid() == i.contract.getConid();
	}

	@Override
	public int hashCode() {
		return Objects.hash( account, contract.getConid());
	}
}
