package jalvatra.api;

import com.ib.jolt.ref.contract.ContractID;

/**
 * A position as the risk engine holds it: its contract, the portfolio it belongs to and its
 * symbol. (Its category, contract risk and resolve status come with their types.)
 */
public interface RiskPositionITF {
    ContractID getContractId();

    String getPortfolioName();

    String getSymbol();
}
