/*
 * An option whose style is always VOP, adding the set of futures its underlying is priced from.
 * The OPT asset type and conid-based equality come unchanged from OptionContract.
 */
package com.ib.jolt.ref.contract;

import java.math.BigDecimal;
import java.util.Collections;
import java.util.Set;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * An option of style VOP: its underlying is priced from reference futures.
 */
public class VopContract extends OptionContract {
    private final Set<FutureContract> refFutUnderlying;

    public VopContract(ContractID conid, Currency settlementCurrency, Expiry lastTradingDay, BigDecimal strike, Right right,
            ExStyle exStyle, PremiumType premiumType, Contract directUnderlying, Contract genericUltimateUnderlying,
            Set<FutureContract> refFutUnderlying) {
        super(conid, settlementCurrency, lastTradingDay, strike, right, OptStyle.VOP, exStyle, premiumType, directUnderlying,
                genericUltimateUnderlying);
        // Wraps the caller's set in a read-only view instead of copying it, so later changes the
        // caller makes to that set still show here; a null set throws.
        this.refFutUnderlying = Collections.unmodifiableSet(refFutUnderlying);
    }

    /** The futures the underlying is priced from. */
    public Set<FutureContract> getRefFutUnderlying() { return this.refFutUnderlying; }
}
