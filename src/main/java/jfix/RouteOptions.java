/*
 * Routing choices for the order chooser.
 */
package jfix;

import javax.swing.JComboBox;

/**
 * Where an order is routed: the default, SMART routing or directly to the exchange.
 */
public enum RouteOptions implements TwsEnum {
	/**
	 * DEFAULT has an empty code, and select and selectedValue fall back to it.
	 */
	DEFAULT("", "Default"),
	SMART("SMART", "Smart"),
	DIRECT("DIRECT", "Direct");

	private final String m_code;
	private final String m_label;

	RouteOptions(String code, String label) {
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
		// Returns the label so that a combo box renders "Smart" and not the constant name.
		return m_label;
	}

	@SuppressWarnings("rawtypes")
	public static void fillCombo(JComboBox combo) {
		TwsEnum.fillCombo(values(), combo);
	}

	/** Selects the option in the chooser; DEFAULT for none. */
	@SuppressWarnings("rawtypes")
	public static void select(RouteOptions value, JComboBox combo) {
		// A null value selects DEFAULT, so the chooser never ends up blank through this method.
		combo.setSelectedItem(value == null ? DEFAULT : value);
	}

	@SuppressWarnings("rawtypes")
	public static RouteOptions selectedValue(JComboBox combo) {
		Object item = combo.getSelectedItem();
		// No selection, or an item that is not a RouteOptions, reads back as DEFAULT.
		return item instanceof RouteOptions ? (RouteOptions) item : DEFAULT;
	}
}
