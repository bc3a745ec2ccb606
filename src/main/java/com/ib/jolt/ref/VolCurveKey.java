/*
 * Holds the parts that name one volatility curve, all set once by a constructor and then only read
 * through getters. The six-argument constructor leaves the future currency and future expiry null,
 * and hasFutureUnderlying tells the two kinds of key apart by those two fields. toString prints
 * the future parts only when one of them is set.
 */
package com.ib.jolt.ref;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * Names one volatility curve of the model tree: the options of an underlying with one expiry,
 * currency, option style, exercise style and premium type; for options on a future also that
 * future's currency and expiry. A key missing a part finds no curve.
 */
public final class VolCurveKey {
    /**
     * All fields are final and set only in the constructor, so a key never changes after it is
     * made.
     */
    private final ContractID underlyingId;
    private final Expiry expiry;
    private final Currency currency;
    private final OptionContract.OptStyle optStyle;
    private final OptionContract.ExStyle exStyle;
    private final OptionContract.PremiumType premiumType;
    /**
     * Both are null for options on a stock or index; either one being set marks a future
     * underlying.
     */
    private final Currency futureCurrency;
    private final Expiry futureExpiry;

    /** The key of a curve of options on a stock or index (no future underlying). */
    public VolCurveKey(ContractID underlyingId, Expiry expiry, Currency currency, OptionContract.OptStyle optStyle,
            OptionContract.ExStyle exStyle, OptionContract.PremiumType premiumType) {
        // Passes null for both future parts, so hasFutureUnderlying is false for such a key.
        this(underlyingId, expiry, currency, optStyle, exStyle, premiumType, null, null);
    }

    /** The key of a curve of options on the future of the given currency and expiry. */
    public VolCurveKey(ContractID underlyingId, Expiry expiry, Currency currency, OptionContract.OptStyle optStyle,
            OptionContract.ExStyle exStyle, OptionContract.PremiumType premiumType, Currency futureCurrency,
            Expiry futureExpiry) {
        // The references are stored as given, and null parts are kept.
        this.underlyingId = underlyingId;
        this.expiry = expiry;
        this.currency = currency;
        this.optStyle = optStyle;
        this.exStyle = exStyle;
        this.premiumType = premiumType;
        this.futureCurrency = futureCurrency;
        this.futureExpiry = futureExpiry;
    }

    public ContractID getUnderlyingId() { return underlyingId; }

    public Expiry getExpiry() { return expiry; }

    public Currency getCurrency() { return currency; }

    public OptionContract.OptStyle getOptStyle() { return optStyle; }

    public OptionContract.ExStyle getExStyle() { return exStyle; }

    public OptionContract.PremiumType getPremiumType() { return premiumType; }

    /** Whether the options' underlying is a future (its currency and expiry are then part of the key). */
    public boolean hasFutureUnderlying() { return futureCurrency != null || futureExpiry != null; }

    public Currency getFutureCurrency() { return futureCurrency; }

    public Expiry getFutureExpiry() { return futureExpiry; }

    @Override
    public String toString() {
        // A stock option key prints its six parts in brackets, separated by spaces; a key on a
        // future adds " future ", the future currency and the future expiry before the closing
        // bracket.
        return "[" + underlyingId + " " + expiry + " " + currency + " " + optStyle + " " + exStyle + " " + premiumType
                + (hasFutureUnderlying() ? " future " + futureCurrency + " " + futureExpiry : "") + "]";
    }
}
