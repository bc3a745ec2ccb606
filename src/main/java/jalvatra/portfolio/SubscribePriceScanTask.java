/*
 * Records the outcome of a price-scan contract lookup on the portfolio subscription named by key,
 * then asks the manager to refresh its price scans. A null contract ID marks the subscription as
 * missing; a non-null ID is stored and clears that mark. In both cases the subscription stops
 * being pending, while an unknown key ends the task without a refresh.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jutils.ArrayUtils;

class SubscribePriceScanTask
    implements Runnable
{

    SubscribePriceScanTask(JalvaTraManager riskfeedmanager, ContractID contractId, String key)
    {
        owner = riskfeedmanager;
        conid = contractId;
        this.key = key;
    }

    @Override
    public void run()
    {
        int flag = JalvaTraManager.flag;
        ArrayUtils.debug((new StringBuilder()).append("IA: subscribe pricescan ").append(conid).append(key).toString());
        PortfolioSubscription subscription = (PortfolioSubscription)JalvaTraManager.subscriptionsOf(owner).get(key);
        if(flag == 0) {
            if(subscription == null)
                return;
            subscription.setConId(conid);
            if(conid == null)
                subscription.setMissing(true);
            else
                subscription.setMissing(false);
        } else {
            subscription.setMissing(false);
        }
        subscription.setPending(false);
        owner.refreshPriceScans();
    }

    final ContractID conid;
    final String key;
    final JalvaTraManager owner;
}
