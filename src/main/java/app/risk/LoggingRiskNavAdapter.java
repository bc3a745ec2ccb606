/*
 * Answers the risk navigator's calls: showing or hiding the analysis window switches the JalvaTra
 * instance on or off, hedge order errors are only logged, and one RiskPositionLogger serves as the
 * position observer.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import calvarel.IaTraderIf;
import calvarel.RiskNavAdapterIf;
import jalvatra.api.RiskPositionObserverITF;
import jalvatra.portfolio.JalvaTraManager;
import jalvatra.portfolio.RiskPositionLogger;
import jutils.ArrayUtils;

/**
 * The risk navigator of the program: the risk feed works while the analysis window is shown,
 * resolved positions and hedge errors go to the log.
 */
class LoggingRiskNavAdapter implements RiskNavAdapterIf {
    /**
     * Made once with the adapter and returned on every call, so all callers share the same logger.
     */
    private final RiskPositionObserverITF observer = new RiskPositionLogger();

    @Override
    public void onVisibilityChanged(boolean visible) {
        JalvaTraManager.getInstance().getJalvaTra().setActive(visible);
    }

    @Override
    public void reportHedgeOrderCreationError(ContractID conId, IaTraderIf.HedgeOrderErrorCode code, String message, String portfolioName) {
        // The contract, portfolio, error code and message all go into one log line; nothing else
        // is done about the error.
        ArrayUtils.logError("IA: hedge order for " + conId + " in " + portfolioName + " failed (" + code + "): " + message);
    }

    @Override
    public RiskPositionObserverITF getRiskPositionObserver() {
        return observer;
    }
}
