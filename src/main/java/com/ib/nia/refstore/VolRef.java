/*
 * Pairs each accessor with an alias whose default calls it back. An implementation must override
 * one of price/getPrice and one of getRecord/getUpdate. Without that, a call loops between the two
 * until the stack overflows.
 */
package com.ib.nia.refstore;

import com.ib.jolt.ref.price.ContractPrice;
import com.ib.nia.model.data.DataUpdate;

/**
 * What an expiry curve takes its forward from: a price and the user's update of it. Refs give
 * price or getPrice, getRecord or getUpdate; each name hands on to the other.
 */
public interface VolRef {

    /** @return the price; null while there is none */
    default ContractPrice getPrice() {
        return price();
    }

    default ContractPrice price() {
        return getPrice();
    }

    /** @return the update applied to the price; null for none */
    default DataUpdate getUpdate() {
        return getRecord();
    }

    default DataUpdate getRecord() {
        return getUpdate();
    }
}
