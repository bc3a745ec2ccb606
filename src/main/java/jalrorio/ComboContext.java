/*
 * Adds to an exchange entry the two things a combo panel needs besides the exchange's
 * capabilities: a provider for its choice lists and the object the combo is made from. Both are
 * fixed at construction.
 */
package jalrorio;

/** The exchange a combo panel offers combos for, the choice lists it shows, and where the combo comes from. */
public class ComboContext extends ExchangeEntry {
	private final ChoiceProvider m_choices;
	private final Object m_source;

	public ComboContext(String exchange, Capabilities capabilities, ChoiceProvider choices, Object source) {
		super(exchange, capabilities);
		m_choices = choices;
		m_source = source;
	}

	public ChoiceProvider getChoiceProvider() {
		return m_choices;
	}

	/** What the combo is made from (a ComboSource when it can be locked), or null. */
	public Object getSource() {
		return m_source;
	}
}
