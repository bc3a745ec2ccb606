/*
 * Keeps contracts keyed by conid in a map that iterates in the order conids were first added.
 * Every method locks the cache, so threads see whole updates.
 */
package com.ib.nia.refstore;

import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

import com.ib.jolt.ref.contract.Contract;
import com.ib.jolt.ref.contract.ContractID;

/**
 * The contracts the reference store knows, by conid, in the order they came.
 */
public class ContractCache {

    private final Map<ContractID, Contract> contracts = new LinkedHashMap<>();

    public synchronized void add(Contract contract) {
        // Adding a conid already held replaces its contract but keeps its first position in the
        // order.
        contracts.put(contract.getConid(), contract);
    }

    public synchronized Contract get(ContractID conid) {
        return contracts.get(conid);
    }

    public synchronized void remove(ContractID conid) {
        contracts.remove(conid);
    }

    public synchronized Collection<Contract> getContracts() {
        // A copy, so the caller can iterate while other threads add or remove.
        return new ArrayList<>(contracts.values());
    }
}
