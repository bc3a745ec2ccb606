/*
 * Looks up a subscription by portfolio name on the manager's executor thread and acts on the
 * action character. 'q' logs the option price-scan value differences of a scenario-based
 * subscription, and 'w' runs the price check report for a non-scenario one. Unknown names and
 * other characters do nothing.
 */
package jalvatra.portfolio;

import java.util.Iterator;

import jutils.ArrayUtils;

class PriceScanTask implements Runnable
{
    final String portfolioName;
    final char action;
    final PriceCheckLogger logger;

    PriceScanTask(PriceCheckLogger logger, String portfolioName, char action)
    {
        this.logger = logger;
        this.portfolioName = portfolioName;
        this.action = action;
    }

    @Override
    public void run()
    {
        Iterator iter = null;
        String key = null;
        PortfolioSubscription sub = PriceCheckLogger.getOwner(logger).getSubscriptions().get(portfolioName);
        if(sub == null)
        {
            return;
        }

        if(action == 'q')
        {
            // A non-scenario subscription is swapped for the first of its scenario keys, in
            // key-set order, that has a registered subscription. If none has one, sub is unchanged
            // and the check below logs nothing.
            if(!sub.isScenarioBased())
            {
                iter = sub.getScenarios().keySet().iterator();
                while(iter.hasNext())
                {
                    key = (String) iter.next();
                    PortfolioSubscription actionSub = PriceCheckLogger.getOwner(logger).getSubscriptions().get(key);
                    if(actionSub == null)
                    {
                        continue;
                    }
                    sub = actionSub;
                    break;
                }
            }
            
            if(sub.isScenarioBased())
            {
                // The hedge manager is cast to UnderlyingPrices, and the diff is logged only when
                // it has a price scan manager.
                DynPscanManager pscanF = ((UnderlyingPrices) sub.getHedgeManager()).getPriceScanManager();
                if(pscanF != null)
                {
                    ArrayUtils.log("> Check OSA pricescan " + portfolioName);
                    pscanF.logOptionValueDiff();
                }
            }
        }

        if(action == 'w' && !sub.isScenarioBased())
        {
            PriceCheckLogger.checkPrices(logger, sub);
        }
    }
}
