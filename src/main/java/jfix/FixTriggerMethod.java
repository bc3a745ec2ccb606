/*
 * Lists the trigger methods with their codes and labels, and picks the subset that a security type
 * offers.
 */
package jfix;

import javax.swing.JComboBox;

/**
 * How a stop order is triggered (the trigger method sent with the order); the codes are the program's own.
 */
public enum FixTriggerMethod implements TwsEnum {
	DEFAULT("0", "Default"),
	DOUBLE_BID_ASK("1", "Double Bid/Ask"),
	LAST("2", "Last"),
	DOUBLE_LAST("3", "Double Last"),
	BID_ASK("4", "Bid/Ask"),
	LAST_OR_BID_ASK("7", "Last or Bid/Ask"),
	MIDPOINT("8", "Mid-point");

	private final String m_code;
	private final String m_label;

	FixTriggerMethod(String code, String label) {
		m_code = code;
		m_label = label;
	}

	@Override
	public String getCode() {
		return m_code;
	}

	@Override
	public String getDisplayName() {
		return m_label;
	}

	@Override
	public String toString() {
		return m_label;
	}

	@SuppressWarnings("rawtypes")
	public static void fillCombo(JComboBox combo) {
		TwsEnum.fillCombo(values(), combo);
	}

	/** The methods a security type offers: the double ones only for stocks and options. */
	public static FixTriggerMethod[] valuesFor(SecType secType) {
		// Compared by identity, so only the STK and OPT constants themselves get the full list.
		if (secType == SecType.STK || secType == SecType.OPT) {
			// values() returns a new array on each call, so callers may change it freely.
			return values();
		}
		// Every other type, null included, gets these five; the two double methods are left out.
		return new FixTriggerMethod[] { DEFAULT, LAST, BID_ASK, LAST_OR_BID_ASK, MIDPOINT };
	}
}
