/*
 * Posted task that asks the filter's JalvaTraManager to subscribe a contract's position for the
 * filter's portfolio. Contracts the filter already holds by conid are skipped, and nothing happens
 * while either the manager or the portfolio is missing.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;

import jclient.Contract2;

class PositionUpdateTask
    implements Runnable
{

    PositionUpdateTask(RowFilter filter, Contract2 newPosition) {

        owner = filter;
        position = newPosition;
    }

    @Override
    public void run()
    {
        ContractID key = new ContractID(position.getConid());
        if(JalvaTraManager.flag == 0) {
            if(RowFilter.contractsOf(owner).contains(key))
                return;
        }
        JalvaTraManager jalvaTraManager = RowFilter.feedManagerOf(owner);
        app.risk.Portfolio portfolio = RowFilter.portfolioOf(owner);
        if((jalvaTraManager != null) && (portfolio != null))
            jalvaTraManager.subscribePosition(position, portfolio.getName());
    }

    final Contract2 position;
    final RowFilter owner;
}
