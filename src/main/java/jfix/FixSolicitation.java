/*
 * Lists the solicitation choices, each with the code that is sent and the label that is shown;
 * toString gives the label for combo boxes.
 */
package jfix;

import javax.swing.JComboBox;

/**
 * Whether an order was solicited by the broker; DEFAULT sends nothing.
 */
public enum FixSolicitation implements TwsEnum {
	DEFAULT("", "Default"),
	SOLICITED("1", "Solicited"),
	UNSOLICITED("0", "Unsolicited");

	private final String m_code;
	private final String m_label;

	FixSolicitation(String code, String label) {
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
		// Hands every constant, DEFAULT first, to TwsEnum.fillCombo.
		TwsEnum.fillCombo(values(), combo);
	}
}
