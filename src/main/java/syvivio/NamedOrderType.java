/*
 * Holds an order type's fixed names and price flags, each set once by a subclass constructor, and
 * answers the OrderType queries from them. The price flags are bits: LIMIT_PRICE is 1, AUX_PRICE
 * is 2 and BOTH_PRICES is their union, 3, so hasLimitPrice and hasAuxPrice each test one bit.
 * orderTextFor builds an order's text from the display name plus the prices that its flags allow
 * and the holder has filled in.
 */
package syvivio;

import jclient.SelectionModel;

/**
 * An order type by its names: the FIX OrdType code (tag 40) it is sent with, the code the order
 * settings and pages store, the names it is shown under, and the prices its order text shows.
 */
// guess: no file lists the codes and names of each type; each subclass picks them, with FIX's OrdType
// code where the standard has one.
abstract class NamedOrderType extends OrderType {
	/**
	 * Bit values that combine: for a stop limit, BOTH_PRICES 3 & AUX_PRICE 2 is 2, which is
	 * nonzero, so the type has an aux price.
	 */
	static final int NO_PRICE = 0, LIMIT_PRICE = 1, AUX_PRICE = 2, BOTH_PRICES = 3;

	private final String m_code;
	private final String m_displayName;
	private final String m_longName;
	private final int m_prices;

	/** The fields are set before super(): the base constructor registers the type by fixCode(). */
	NamedOrderType(String fixString, String code, String displayName, String longName, int prices) {
		m_code = code;
		m_displayName = displayName;
		m_longName = longName;
		m_prices = prices;
		super(fixString);
	}

	@Override
	public String fixName() {
		return m_longName;
	}

	@Override
	public String fixCode() {
		return m_code;
	}

	@Override
	public String displayName() {
		return m_displayName;
	}

	@Override
	public String longName() {
		return m_longName;
	}

	@Override
	public String shortName() {
		return m_displayName;
	}

	@Override
	public boolean hasLimitPrice() {
		return (m_prices & LIMIT_PRICE) != 0;
	}

	@Override
	public boolean hasAuxPrice() {
		return (m_prices & AUX_PRICE) != 0;
	}

	/** The display name, then the aux (stop, trigger) price and the limit price the type uses. */
	@Override
	public String orderTextFor(SelectionModel holder) {
		StringBuilder text = new StringBuilder(m_displayName);
		// The aux price goes before the limit price, and empty text is skipped: with aux "101.5"
		// and an empty limit, a stop limit reads "STP LMT 101.5".
		if ((m_prices & AUX_PRICE) != 0 && !holder.getAuxPriceText().isEmpty()) {
			text.append(' ').append(holder.getAuxPriceText());
		}
		if ((m_prices & LIMIT_PRICE) != 0 && !holder.getLimitPriceText().isEmpty()) {
			text.append(' ').append(holder.getLimitPriceText());
		}
		return text.toString();
	}
}
