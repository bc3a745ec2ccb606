/*
 * Value key for one expiry of an option series: the nine constructor arguments are held in one
 * array in a fixed order, and equality, hash and text are all taken element by element from that
 * array. Two keys built from equal arguments therefore match in hash maps. Only the underlying and
 * the expiry have getters; they read positions 0 and 1.
 */
package com.ib.nia.model.data;

import java.util.Arrays;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.contract.OptionContract.ExStyle;
import com.ib.jolt.ref.contract.OptionContract.OptStyle;
import com.ib.jolt.ref.contract.OptionContract.PremiumType;
import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * Names one expiry of one option series: the underlying, the expiry, the currency, and for options
 * on a future that future's currency and expiry; with the styles and premium type.
 */
public final class SeriesKey {

    /**
     * The order is fixed by the constructor, and the getters cast by index, so reordering the
     * array breaks them.
     */
    private final Object[] parts;

    public SeriesKey(ContractID underlying, Expiry expiry, Currency currency, boolean futureBased, Currency futureCurrency,
            Expiry futureExpiry, ExStyle exStyle, OptStyle optStyle, PremiumType premiumType) {
        parts = new Object[]{underlying, expiry, currency, futureBased, futureCurrency, futureExpiry, exStyle, optStyle, premiumType};
    }

    public ContractID getUnderlying() {
        return (ContractID) parts[0];
    }

    public Expiry getExpiry() {
        return (Expiry) parts[1];
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof SeriesKey && Arrays.equals(((SeriesKey) o).parts, parts);
    }

    @Override
    public int hashCode() {
        return Arrays.hashCode(parts);
    }

    @Override
    public String toString() {
        return Arrays.toString(parts);
    }
}
