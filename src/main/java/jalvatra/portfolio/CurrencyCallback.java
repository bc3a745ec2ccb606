/*
 * Takes a contract found for one currency of a RiskPortfolio and attaches the portfolio's contract
 * listener to it. It then leaves the rest of the loading to a ForexPositionLoadTask posted on the
 * JalvaTraManager.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.interest.Currency;

import jclient.Contract2;

import trader.common.data.ContractUpdateCallback;

class CurrencyCallback
    implements ContractUpdateCallback
{

    CurrencyCallback(RiskPortfolio portfolio, Currency currency)
    {
        owner = portfolio;
        this.currency = currency;
    }

    @Override
    public void onContract(Contract2 position)
    {
        position.addListener(RiskPortfolio.contractListenerOf(owner));
        ForexPositionLoadTask t = new ForexPositionLoadTask(this, position);
        JalvaTraManager.getInstance().post(t);
    }

    final Currency currency;
    final RiskPortfolio owner;
}
