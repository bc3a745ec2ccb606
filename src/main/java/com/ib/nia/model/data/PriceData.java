/*
 * An unchangeable record pairing a contract's market prices with its model price. The
 * ContractPrice is mutable and stored by reference, so later changes to it show through here.
 */
package com.ib.nia.model.data;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.ref.price.ContractPrice;

/**
 * What the pricing service tells of one contract: its market price and, for an option, its price
 * in the option model.
 */
public final class PriceData {

    private final ContractID conid;
    private final ContractPrice price;
    private final double modelPrice;

    /** @param modelPrice the model's price; NaN when the contract is not priced by the model */
    public PriceData(ContractID conid, ContractPrice price, double modelPrice) {
        this.conid = conid;
        this.price = price;
        this.modelPrice = modelPrice;
    }

    public ContractID getConid() {
        return conid;
    }

    /** @return the market price; null while there is none */
    public ContractPrice getPrice() {
        return price;
    }

    public double getModelPrice() {
        return modelPrice;
    }
}
