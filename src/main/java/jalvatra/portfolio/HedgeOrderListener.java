/*
 * Receives hedge order callbacks for one portfolio. Errors are logged with whatever order detail
 * is available and then reported to the RiskNav adapter with a contract id and a mapped error
 * code. Ready notices are only logged at debug level and are not forwarded. The portfolio name
 * passed in is logged next to the portfolio's own name.
 */
package jalvatra.portfolio;

import com.ib.jolt.ref.contract.ContractID;
import com.ib.jolt.util.LogWriter;

import feature.hedgesvc.HedgeError;
import feature.hedgesvc.HedgeListener;
import feature.hedgesvc.Hedge;

import calvarel.IaTraderIf;
import calvarel.RiskNavAdapterIf;
import calvarel.ia.PortfolioIf;

class HedgeOrderListener implements HedgeListener {

    final PortfolioIf portfolio;
    final String portfolioName;
    final RiskNavAdapterIf navAdapter;
    final FeatureFlags owner;

    HedgeOrderListener(FeatureFlags owner, PortfolioIf portfolio, String portfolioName,
            RiskNavAdapterIf navAdapter) {
        this.owner = owner;
        this.portfolio = portfolio;
        this.portfolioName = portfolioName;
        this.navAdapter = navAdapter;
    }

    @Override
    public void onError(Hedge informationResult,
            HedgeError errorResult) {
        // Stays the invalid contract id when the error comes without hedge details, so the adapter
        // is still told about an error that has no contract.
        ContractID conId = ContractID.INVALID_CONID;
        if (informationResult == null) {
            LogWriter.Warn(this, "Hedge Error", errorResult.getCode(),
                    portfolio.getName(), portfolioName, errorResult.getMessage());
        } else {
            LogWriter.Warn(this, "Hedge Error", errorResult.getCode(),
                    portfolio.getName(), portfolioName,
                    informationResult.getContract().getConid(),
                    informationResult.getContract().getSymbol(), informationResult.getQuantity(),
                    informationResult.getPrice(), errorResult.getMessage());
            conId = new ContractID(informationResult.getContract().getConid());
        }
        // Maps the hedge error code to the trader interface's code by enum constant name;
        // Enum.valueOf throws IllegalArgumentException when no constant of that name exists.
        IaTraderIf.HedgeOrderErrorCode code = IaTraderIf.HedgeOrderErrorCode.valueOf(errorResult.getCode().name());
        navAdapter.reportHedgeOrderCreationError(conId, code, errorResult.getMessage(),portfolio.getName());
    }

    @Override
    public void onReady(Hedge hr) {
        LogWriter.Debug(this, "Hedge Ready", portfolio.getName(),
                hr.getContract().getConid(),
                hr.getContract().getSymbol(), hr.getQuantity(),
                hr.getPrice());
    }


}
