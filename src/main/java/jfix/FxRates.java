/*
 * Process-wide singleton map from currency code to its rate in the base currency. Keys are
 * upper-cased both on set and on lookup, so "usd" and "USD" reach the same entry; a missing rate
 * is reported by throwing, never by returning null.
 */
package jfix;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import jclient.DataException;

/**
 * The exchange rates of the session: each currency's rate in the base currency, as the
 * account data gives them.
 */
public final class FxRates {
	private static final FxRates INSTANCE = new FxRates();

	/**
	 * A concurrent map, so rates can be set while other threads read them.
	 */
	private final Map<String, Double> m_rates = new ConcurrentHashMap<String, Double>();

	private FxRates() {
	}

	public static FxRates getInstance() {
		return INSTANCE;
	}

	public void setRate(String currency, double rate) {
		// A null currency fails here with a NullPointerException on toUpperCase; setting the same
		// currency again replaces the rate.
		m_rates.put(currency.toUpperCase(), rate);
	}

	/** The rate of the currency; a currency without a rate yet throws. */
	public Double getRate(String currency) throws DataException {
		// A null currency skips the lookup and ends in the DataException below; a rate stored
		// under "EUR" is found for "eur".
		Double rate = currency == null ? null : m_rates.get(currency.toUpperCase());
		if (rate == null) {
			throw new DataException("No exchange rate for " + currency);
		}
		return rate;
	}
}
