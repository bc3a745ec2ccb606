/*
 * Runnable that reports a contract's removal to the listeners of the hierarchy owned by a contract
 * session, and does nothing if that hierarchy is inactive.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;


class ContractRemovedNotifier implements Runnable
{
  public void run()
  {
    // The session's hierarchy field is read only when the task runs.
    if (PortfolioRiskHierarchy.isInactive(this.owner.hierarchy)) {
      return;
    }
    for (AnalysisCallbacks callbacks : PortfolioRiskHierarchy.getListeners(this.owner.hierarchy)) {
      callbacks.onContractRemoved(this.contractId);
    }
  }
  
  final ContractID contractId;
  final ContractSession owner;
  
  ContractRemovedNotifier(ContractSession session, ContractID contractId)
  {
    this.owner = session;
    this.contractId = contractId;
  }
}
