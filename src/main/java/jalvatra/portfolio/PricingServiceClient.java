/*
 * Receives pricing service callbacks and fans them out. Price maps go to every contract data cache
 * the subscription manager holds. Risk data goes to the listeners registered for that contract.
 * Position status maps are posted as a ContractMapUpdateTask for each analysed portfolio that has
 * a hedge manager.
 */
package jalvatra.portfolio;

import com.ib.nia.model.data.PositionStatus;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.nia.model.data.PriceData;
import com.ib.nia.model.data.RiskData;
import com.ib.nia.service.ServiceClient;

import java.util.Map;

/**
 * The risk feed's client of the pricing service: model prices go into every portfolio's contract
 * data cache, risk values to the listeners subscribed to the contract.
 */
class PricingServiceClient extends ServiceClient {
    final PricingSubscriptionManager owner;

    PricingServiceClient(PricingSubscriptionManager owner) {
        this.owner = owner;
    }

    @Override
    public void onPriceData(Map<ContractID, PriceData> prices) {
        for (ContractDataCache cache : PricingSubscriptionManager.cachesOf(owner))
            cache.putAll(prices);
    }

    /** The contracts' position status: each analysed portfolio's feed takes it on its own thread. */
    @Override
    public void onPositionStatus(Map<ContractID, PositionStatus> statuses) {
        JalvaTraManager manager = JalvaTraManager.getInstance();
        // A portfolio without a hedge manager gets no task.
        for (PortfolioSubscription s : manager.getSubscriptions().values())
            if (s.getHedgeManager() != null)
                manager.post(new ContractMapUpdateTask(new JalvaTraOwner(s.getHedgeManager()), new java.util.HashMap<ContractID, PositionStatus>(statuses)));
    }

    @Override
    public void onRiskData(ContractID conid, RiskData risk) {
        // Only listeners registered for this conid are called, one after another on the calling
        // thread.
        for (JalvaTraListener listener : PricingSubscriptionManager.listenersOf(owner, conid))
            listener.onRiskUpdate(conid, risk);
    }
}
