/*
 * A basket of asset type IND identified by its conid alone: equals and hashCode use only the
 * conid, so two baskets with the same conid but different components are equal.
 */
package com.ib.jolt.ref.contract;

import java.util.Map;

import com.ib.jolt.ref.interest.Currency;

/**
 * A basket (index-like) contract made of components, each with its weight.
 */
public class BasketContract extends Contract {
    private final ContractID conid;
    private final Currency settlementCurrency;
    private final Map<ContractID, Double> components;

    public BasketContract(ContractID conid, Currency settlementCurrency, Map<ContractID, Double> components) {
        this.conid = conid;
        this.settlementCurrency = settlementCurrency;
        // Map.copyOf makes an unmodifiable copy, so later changes to the caller's map never reach
        // the basket and getComponents can return it as is; it throws on a null map, key or value.
        this.components = Map.copyOf(components);
    }

    @Override
    public AssetType getAssetType() { return AssetType.IND; }

    @Override
    public ContractID getConid() { return this.conid; }

    @Override
    public Currency getSettlementCurrency() { return this.settlementCurrency; }

    /** @return the weight of each component, by conid */
    public Map<ContractID, Double> getComponents() { return this.components; }

    @Override
    public boolean equals(Object o) { return o instanceof BasketContract && ((BasketContract) o).conid.equals(this.conid); }

    @Override
    public int hashCode() { return this.conid.hashCode(); }

    @Override
    public String toString() { return "BASKET " + this.conid; }
}
