/*
 * Three entry points: a visibility switch, a report of a hedge order that failed for a contract
 * and portfolio with an IaTraderIf code and message, and the observer handed to the risk feed.
 */
package calvarel;

import com.ib.jolt.ref.contract.ContractID;

/**
 * The risk navigator as the application sees it (Directory holds the one in use): told when its
 * window is shown or hidden, and of hedge orders that could not be made.
 */
public interface RiskNavAdapterIf {

    void onVisibilityChanged(boolean visible);

    void reportHedgeOrderCreationError(ContractID conId, IaTraderIf.HedgeOrderErrorCode code, String message, String portfolioName);

    /** The observer the risk feed tells how the analysed positions resolve. */
    jalvatra.api.RiskPositionObserverITF getRiskPositionObserver();
}
