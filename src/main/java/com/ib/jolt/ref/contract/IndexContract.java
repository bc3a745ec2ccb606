/*
 * Describes one index of the reference data. It is identified by its conid alone. Its settlement
 * currency and volatility flag are kept for callers but play no part in equality, hashing or the
 * printed form, which is "IND " followed by the conid.
 */
package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;

/**
 * An index of the reference data; a volatility index is priced from the futures on it.
 */
public class IndexContract extends Contract {
    private final ContractID conid;
    private final Currency settlementCurrency;
    private final boolean volatilityIndex;

    public IndexContract(ContractID conid, Currency settlementCurrency, boolean volatilityIndex) {
        this.conid = conid;
        this.settlementCurrency = settlementCurrency;
        this.volatilityIndex = volatilityIndex;
    }

    @Override
    public AssetType getAssetType() { return AssetType.IND; }

    @Override
    public ContractID getConid() { return this.conid; }

    @Override
    public Currency getSettlementCurrency() { return this.settlementCurrency; }

    public boolean isVolatilityIndex() { return this.volatilityIndex; }

    /**
     * Equal to any IndexContract with the same conid, even if the currency or flag differs. The
     * conid must not be null, since equals and hashCode both dereference it.
     */
    @Override
    public boolean equals(Object o) { return o instanceof IndexContract && ((IndexContract) o).conid.equals(this.conid); }

    @Override
    public int hashCode() { return this.conid.hashCode(); }

    @Override
    public String toString() { return "IND " + this.conid; }
}
