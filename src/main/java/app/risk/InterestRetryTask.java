/*
 * Re-runs the dependency check for every contract on a PortfolioRiskHierarchy's waiting list,
 * unless the hierarchy is disposed.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.List;

/** Checks again the contracts that waited for their interest rate curves. */
class InterestRetryTask implements Runnable {
  final PortfolioRiskHierarchy owner;

  InterestRetryTask(PortfolioRiskHierarchy owner) {
    this.owner = owner;
  }

  @Override
  public void run() {
    // The owner's retry slot is emptied first, even when the owner turns out to be disposed.
    PortfolioRiskHierarchy.setRetryTask(owner, null);
    if (PortfolioRiskHierarchy.isDisposed(owner))
      return;
    // The list is copied and cleared before the checks run, so a check that puts a contract back
    // keeps it for the next retry, and the loop never walks a list that is changing.
    List<ContractID> waiting = new ArrayList<ContractID>(PortfolioRiskHierarchy.waitingContractsOf(owner));
    PortfolioRiskHierarchy.waitingContractsOf(owner).clear();
    for (ContractID id : waiting)
      PortfolioRiskHierarchy.runDependencyCheck(owner, id);
  }
}
