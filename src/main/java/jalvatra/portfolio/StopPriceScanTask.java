/*
 * Posted task that finds a portfolio subscription by key in the manager's table and stops its
 * scanner, ignoring a key that has no subscription.
 */
package jalvatra.portfolio;

class StopPriceScanTask
    implements Runnable
{

    StopPriceScanTask(JalvaTraManager riskfeedmanager, String key)
    {
        owner = riskfeedmanager;
        this.key = key;
    }

    @Override
    public void run()
    {
        PortfolioSubscription port = (PortfolioSubscription)JalvaTraManager.subscriptionsOf(owner).get(key);
        if(JalvaTraManager.flag == 0) {
            if(port == null) {
                return;
            }
        }
        port.getScanner().stop();
    }

    final String key;
    final JalvaTraManager owner;
}
