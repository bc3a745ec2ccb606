/*
 * A position links to its contract by id and, through getContractRisk, to the computed risk, and
 * from there to the contract's parameters.
 */
package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A position as the risk engine holds it: its contract, the portfolio it belongs to and its
 * symbol, and the risk of its contract.
 */
public interface RiskPositionITF {
    ContractID getContractId();

    String getPortfolioName();

    String getSymbol();

    /** The risk the engine computed for the position's contract. */
    ContractRiskITF getContractRisk();
}
