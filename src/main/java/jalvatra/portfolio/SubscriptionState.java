/*
 * Holds an isolated ServiceClient and a private copy of the contract ids for one listener moved
 * off the shared pricing subscriptions. The copy can change without affecting the caller's
 * collection.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.service.ServiceClient;

import java.util.Collection;
import java.util.HashSet;
import java.util.Set;

class SubscriptionState
{
    final Set<ContractID> contractIds;
    final ServiceClient service;
    final PricingSubscriptionManager manager;

    public SubscriptionState(PricingSubscriptionManager manager, Collection<ContractID> ids)
    {
        this.manager = manager;
        this.contractIds = new HashSet<ContractID>(ids);
        this.service = new ServiceClient();
        this.service.setIsolated(true);
    }
}
