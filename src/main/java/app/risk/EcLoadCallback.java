/*
 * Contract listener for one contract session: on success it stores the contract, passes it to the
 * session's hierarchy, then marks the session ready; on failure it reports an error.
 */
package app.risk;

import jclient.Contract2;

import trader.common.data.ContractListener;

class EcLoadCallback implements ContractListener
{
  @Override
  public void onContract(Contract2 ec)
  {
   ContractSession.storeContract(this.owner, ec);
    PortfolioRiskHierarchy.contractLoaded(this.owner.hierarchy, ec);
	// Called last, after the contract is stored and the hierarchy has been updated.
	ContractSession.contractReady(this.owner);
  }
  
  EcLoadCallback(ContractSession session)
  {
    this.owner = session;
  }
  
  @Override
  public void onError(String reason)
  {
    this.owner.reportError("Could not get EC for " + this.owner.getDescription() + ", " + reason, null);
  }
  
  final ContractSession owner;
}
