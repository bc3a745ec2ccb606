/*
 * Lists the commission choices, each with the code that is sent and the label that is shown.
 * toString gives the label, so combo boxes show it.
 */
package jfix;

import javax.swing.JComboBox;

/**
 * The commission an order is charged under; DEFAULT is the account's own.
 */
public enum FixCommissionPolicy implements TwsEnum {
	DEFAULT("", "Default"),
	BUNDLED("1", "Bundled"),
	UNBUNDLED("2", "Unbundled");

	private final String m_code;
	private final String m_label;

	FixCommissionPolicy(String code, String label) {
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
		// Hands every constant, in declared order, to TwsEnum.fillCombo.
		TwsEnum.fillCombo(values(), combo);
	}
}
