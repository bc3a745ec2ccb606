/*
 * Adds bulk subscription to PricingService; each id goes through subscribe on its own, so
 * duplicates collapse and a publish running meanwhile may see only part of the set.
 */
package com.ib.nia.service;

import java.util.Collection;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The pricing service of an isolated client, which subscribes a whole set of contracts at once.
 */
public class ScenarioPricingService extends PricingService {

    ScenarioPricingService(ServiceClient client) {
        super(client);
    }

    public void subscribeAll(Collection<ContractID> conids) {
        for (ContractID conid : conids) {
            subscribe(conid);
        }
    }
}
