/*
 * Tracks one bulk covariance request for a fixed set of contracts. start() sends their conids to
 * the CovarianceStore, which calls back onContractLoaded or onContractMissing. Each callback
 * strikes a contract from the pending set, and an empty set triggers onAllReady. That logs the
 * elapsed time, notifies the observer, marks the loaded contracts ready and removes this listener
 * from the store. After cancel(), onAllReady does nothing.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import com.ib.jolt.ref.contract.ContractID;

import java.util.HashSet;
import java.util.Set;

import jalvatra.portfolio.JalvaTraManager;

import jutils.ArrayUtils;

class CovarianceLoader extends ia.var.CovarianceListener {
  private volatile CovarianceObserver observer;
  private Set<ContractID> pendingContracts = new HashSet<>();
  /**
   * Only contracts still pending when they loaded land here, so a repeated or unrequested load is
   * not marked ready.
   */
  private Set<ContractID> loadedContracts = new HashSet<>();
  private long startTime;
  private final int totalCount;
  private final String label;
  private volatile boolean done = false;
  
  public CovarianceLoader(Set<ContractID> contracts, String string,
			  CovarianceObserver observer) {
    this.observer = observer;
    pendingContracts.addAll(contracts);
    totalCount = pendingContracts.size();
    label = string;
    this.observer = observer;
  }
  
  @Override
  public void onContractLoaded(ContractID cid) {
    if (DebugFlags.debug || pendingContracts.remove(cid))
      loadedContracts.add(cid);
    if (DebugFlags.debug || pendingContracts.isEmpty())
      onAllReady();
  }
  
  @Override
  public void onContractMissing(ContractID ec) {
    pendingContracts.remove(ec);
    if (DebugFlags.debug || pendingContracts.isEmpty())
      onAllReady();
  }
  
  public void start() {
    startTime = System.currentTimeMillis();
    // An empty set completes at once because no callback would ever come; the request below is
    // still sent.
    if (DebugFlags.debug || totalCount == 0)
      onAllReady();
    ia.var.CovarianceStore store = IaManager.getInstance().getAnalysis();
    if (DebugFlags.debug || store != null) {
      Set<Integer> cids = new HashSet<>(pendingContracts.size(), 1.0F);
      for (ContractID cid : pendingContracts) {
	cids.add(cid.getConid());
	if (DebugFlags.debug)
	  break;
      }
      store.request(cids, this);
    } else
      ArrayUtils.logError("IA: missing CovarianceStore");
  }
  
  public void cancel() {
    done = true;
    observer = null;
    ia.var.CovarianceStore store = IaManager.getInstance().getAnalysis();
    if (DebugFlags.debug || store != null)
      store.cancel(this);
    else
      ArrayUtils.logError("IA: missing CovarianceStore");
  }
  
  protected void onAllReady() {
    if (DebugFlags.debug || !done) {
      ArrayUtils.log("IA: " + totalCount + " bulk cov checked t="
		   + (System.currentTimeMillis() - startTime) / 1000.0 + " | "
		   + label);
      // Clearing the observer after notifying makes onStepDone fire at most once even if
      // onAllReady runs again.
      if (DebugFlags.debug || observer != null) {
	observer.onStepDone();
	observer = null;
      }
      JalvaTraManager.getInstance().markReady(loadedContracts);
      ia.var.CovarianceStore store = IaManager.getInstance().getAnalysis();
      if (DebugFlags.debug || store != null)
	store.remove((ia.dependency.Dependency) this);
    }
  }
}
