/*
 * Identity of an option series under an underlying or a future. It is compared field by field for
 * hashing, and it is ordered so that it can sit in the same sorted child map as currency keys.
 * equals and hashCode take all five fields, and null currencies are allowed.
 */
package com.ib.nia.model.organizer;

import java.util.Objects;

import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.contract.OptionContract.PremiumType;
import com.ib.jolt.ref.interest.Currency;

/**
 * The key of an option series (StyleNode) under its underlying or future: the options' settlement
 * currency, style, exercise style, the underlying's currency and the premium type. Option keys sort
 * after currency keys, so both kinds can share one sorted map.
 */
public class OptionKey implements Comparable<Object> {

	private final Currency currency;
	private final OptStyle optStyle;
	private final ExStyle exStyle;
	private final Currency underlyingCurrency;
	private final PremiumType premiumType;

	public OptionKey(Currency currency, OptStyle optStyle, ExStyle exStyle, Currency underlyingCurrency, PremiumType premiumType) {
		this.currency = currency;
		this.optStyle = optStyle;
		this.exStyle = exStyle;
		this.underlyingCurrency = underlyingCurrency;
		this.premiumType = premiumType;
	}

	public Currency getCurrency()				{ return currency; }
	public OptStyle getOptStyle()				{ return optStyle; }
	public ExStyle getExStyle()					{ return exStyle; }
	public Currency getUnderlyingCurrency()		{ return underlyingCurrency; }
	public PremiumType getPremiumType()			{ return premiumType; }

	@Override
	public boolean equals(Object obj) {
		if (!(obj instanceof OptionKey))
			return false;
		OptionKey o = (OptionKey) obj;
		return Objects.equals(currency, o.currency) && optStyle == o.optStyle && exStyle == o.exStyle
				&& Objects.equals(underlyingCurrency, o.underlyingCurrency) && premiumType == o.premiumType;
	}

	@Override
	public int hashCode() {
		return Objects.hash(currency, optStyle, exStyle, underlyingCurrency, premiumType);
	}

	@Override
	public int compareTo(Object o) {
		// Any CurrencyKey sorts before every OptionKey, whatever the fields.
		if (o instanceof CurrencyKey)
			return 1;
		// The order follows the text from toString: currency first, then option style, exercise
		// style, underlying currency and premium type, compared as strings.
		if (o instanceof OptionKey)
			return toString().compareTo(o.toString());
		// Any other key type at the same level throws, so only currency and option keys may share
		// one map.
		throw new IllegalArgumentException(toString() + " should not be the same level as " + o);
	}

	@Override
	public String toString() {
		return currency + " " + optStyle + " " + exStyle + " " + underlyingCurrency + " " + premiumType;
	}
}
