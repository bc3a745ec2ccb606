/*
 * A future of asset type FUT holding its conid, settlement currency, last trading day and generic
 * ultimate underlying, all given at construction and only read afterwards. Equality is by conid
 * alone: equals and hashCode ignore the other fields, so two futures with the same conid are equal
 * whatever their expiry.
 */
package com.ib.jolt.ref.contract;

import com.ib.jolt.ref.interest.Currency;
import com.ib.jolt.ref.time.Expiry;

/**
 * A future of the reference data: it expires on its last trading day, and its generic ultimate
 * underlying is what it is a future on (an index, a commodity...).
 */
public class FutureContract extends Contract {
    private final ContractID conid;
    private final Currency settlementCurrency;
    private final Expiry lastTradingDay;
    /**
     * Any Contract can be the underlying, a BasketContract for example.
     */
    private final Contract genericUltimateUnderlying;

    public FutureContract(ContractID conid, Currency settlementCurrency, Expiry lastTradingDay, Contract genericUltimateUnderlying) {
        this.conid = conid;
        this.settlementCurrency = settlementCurrency;
        this.lastTradingDay = lastTradingDay;
        this.genericUltimateUnderlying = genericUltimateUnderlying;
    }

    @Override
    public AssetType getAssetType() { return AssetType.FUT; }

    @Override
    public ContractID getConid() { return this.conid; }

    @Override
    public Currency getSettlementCurrency() { return this.settlementCurrency; }

    public Expiry getLastTradingDay() { return this.lastTradingDay; }

    public Contract getGenericUltimateUnderlying() { return this.genericUltimateUnderlying; }

    @Override
    public boolean equals(Object o) { return o instanceof FutureContract && ((FutureContract) o).conid.equals(this.conid); }

    @Override
    public int hashCode() { return this.conid.hashCode(); }

    /**
     * Prints as "FUT", the conid and the last trading day, for example "FUT 123 " followed by the
     * expiry's own text.
     */
    @Override
    public String toString() { return "FUT " + this.conid + " " + this.lastTradingDay; }
}
