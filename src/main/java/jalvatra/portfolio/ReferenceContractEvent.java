/*
 * A Runnable carrying a portfolio and a reference contract, which it applies through
 * RiskPortfolio.setReferenceContractOf when run. Both values are fixed at construction, so the
 * contract applied is the one known when the event was made.
 */
package jalvatra.portfolio;

import jalvatra.api.ContractParameterITF;

/**
 * Sets a portfolio's reference contract on the risk feed's thread (and asks for its linked
 * contracts when they are not cached).
 */
class ReferenceContractEvent implements Runnable {
    final RiskPortfolio portfolio;
    final ContractParameterITF referenceContract;

    ReferenceContractEvent(RiskPortfolio portfolio, ContractParameterITF referenceContract) {
        this.portfolio = portfolio;
        this.referenceContract = referenceContract;
    }

    @Override
    public void run() {
        RiskPortfolio.setReferenceContractOf(portfolio, referenceContract);
    }
}
