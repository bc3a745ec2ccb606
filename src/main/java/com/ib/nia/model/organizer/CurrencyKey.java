/*
 * Wraps a Currency as a sortable key whose equality, hash and order all come from that currency,
 * so nodes keyed by it can sit in a sorted map.
 */
package com.ib.nia.model.organizer;

import com.ib.jolt.ref.interest.Currency;

public class CurrencyKey implements Comparable<Object>
{
	private final Currency currency;
	
	public CurrencyKey(Currency currency)
	{
		this.currency = currency;
	}

	@Override
	public boolean equals(Object obj)
	{
		return 
				obj == this ||
				obj instanceof CurrencyKey && currency.equals(((CurrencyKey) obj).currency);
    }

	@Override
	public int hashCode()
	{
		return currency.hashCode();
	}

	@Override
	public int compareTo(Object o)
	{
		// Two currency keys order by their currencies. Against an OptionKey this key always sorts
		// first, and any other type throws.
		if (o instanceof CurrencyKey)
			return currency.compareTo(((CurrencyKey) o).currency);
		else if (o instanceof OptionKey)
			return -1;

		throw new IllegalArgumentException(toString() + " should not be the same level as " + o.toString());
	}

	public Currency getCurrency()
	{
		return currency;
	}

}
