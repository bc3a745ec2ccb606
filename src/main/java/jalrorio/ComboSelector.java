/*
 * Bundles what a combo panel needs to choose a combo type: the sec type the types are listed for,
 * the model and the context. It also holds the box the type is picked in. The box starts empty;
 * package code reaches it through the static getTemplateBox to fill and watch it.
 */
package jalrorio;

import javax.swing.JComboBox;

import jfix.SecType;

/**
 * What a combo panel chooses for: the sec type its combo types are listed for, the model its
 * templates work on, the exchange context, and the box the type is chosen in.
 */
public class ComboSelector {
	private final JComboBox<String> m_templateBox = new JComboBox<String>();
	private final SecType m_key;
	private final ComboModel m_model;
	private final ComboContext m_context;

	public ComboSelector(SecType key, ComboModel model, ComboContext context) {
		m_key = key;
		m_model = model;
		m_context = context;
	}

	static JComboBox<String> getTemplateBox(ComboSelector selector) {
		return selector.m_templateBox;
	}

	public SecType getComboKey() {
		return m_key;
	}

	public ComboModel getModel() {
		return m_model;
	}

	public ComboContext getContext() {
		return m_context;
	}
}
