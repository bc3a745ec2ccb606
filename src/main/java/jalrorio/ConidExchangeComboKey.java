/*
 * The key a combo's data is stored and looked up under. The first constructor builds it from a
 * CalendarEntry of legs, with conid 0 and the first leg's exchange and currency. The second builds
 * it from a contract, with no legs. Equality and hashing add the legs' combo key to the base
 * pair's, so two unnamed combos on one exchange stay apart when their legs differ.
 */
package jalrorio;

import jclient.Contract;
import jclient.Contract2;

import jfix.ComboSpec;
import jfix.ConidExchangePair;

/**
 * The key a combo's data is asked for and kept under: conid 0 until the server named the combo,
 * the exchange of its legs, and its legs.
 */
public class ConidExchangeComboKey extends ConidExchangePair {
	private final CalendarEntry m_legs;
	private final String m_currency;
	private final String m_description;

	public ConidExchangeComboKey(CalendarEntry legs) {
		// An entry without legs gives a null exchange, and likewise a null currency below.
		super(0, legs.legCount() > 0 ? legs.getLeg(0).getExchange() : null);
		m_legs = legs;
		m_currency = legs.legCount() > 0 ? legs.getLeg(0).getCurrency() : null;
		m_description = legs.getComboKey();
	}

	/** The key of a combo contract the page holds. */
	public ConidExchangeComboKey(Contract contract) {
		// A plain Contract carries no exchange or currency here; only a Contract2 supplies them.
		super(contract.getConid(), contract instanceof Contract2 ? ((Contract2) contract).getExchange() : null);
		m_legs = new CalendarEntry();
		m_currency = contract instanceof Contract2 ? ((Contract2) contract).getCurrency() : null;
		m_description = contract.getDisplayName();
	}

	public CalendarEntry getLegs() {
		return m_legs;
	}

	public ComboSpec getComboSpec() {
		return m_legs.toSpec();
	}

	public String getCurrency() {
		return m_currency;
	}

	public String getDescription() {
		return m_description;
	}

	/** The algo feature the combo's price is calculated with; null for a combo the server prices. */
	// guess: no caller names a feature for a combo, so every key is one the server prices
	public String getFeature() {
		return null;
	}

	@Override
	public boolean equals(Object o) {
		// Requires the other object to be this class; its legs' combo key must match too.
		return o instanceof ConidExchangeComboKey && super.equals(o)
				&& m_legs.getComboKey().equals(((ConidExchangeComboKey) o).m_legs.getComboKey());
	}

	@Override
	public int hashCode() {
		// Uses the same parts as equals, so equal keys hash alike.
		return 31 * super.hashCode() + m_legs.getComboKey().hashCode();
	}
}
