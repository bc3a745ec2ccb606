/*
 * Resolves one position for a RowFilter on a posted task; nothing happens when the filter has no
 * feed manager. A position whose key is not yet pending gets a PositionSubscriber under its
 * PositionKey. It also gets a contract subscription for its conid under the portfolio's name, and
 * is then left to that subscriber. A position whose key is already pending is applied directly.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jutils.ArrayUtils;

class PositionResolveTask
    implements Runnable
{

    PositionResolveTask(RowFilter filter, app.risk.DebugFlags position) 
    {
        owner = filter;
        this.position = position;
    }

    @Override
    public void run()
    {
        int flag = JalvaTraManager.flag;
        if(RowFilter.feedManagerOf(owner) == null) return;
        PositionKey key = new PositionKey(position);
        if(flag == 0) {
            if(!RowFilter.pendingOf(owner).containsKey(key))
            {
                PositionSubscriber subscriber = new PositionSubscriber(owner, position);
                RowFilter.pendingOf(owner).put(key, subscriber);
                JalvaTraManager jalvaTraManager = RowFilter.feedManagerOf(owner);
                app.risk.Portfolio portfolio = RowFilter.portfolioOf(owner);
                if(jalvaTraManager != null)
                    if(portfolio != null)
                        jalvaTraManager.subscribeContract(new ContractID(key.conid()), portfolio.getName());
                ArrayUtils.info("Portfolio RiskFeeder Resolving Position " + position.describe());
                return;
                
            }
        }
        owner.applyPosition(position);
    }

    final app.risk.DebugFlags position;
    final RowFilter owner;
}
