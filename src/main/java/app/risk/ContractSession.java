/*
 * Tracks the loading of one conid for a risk hierarchy. start asks the contract cache, and
 * EcLoadCallback then stores the contract and calls contractReady or reportError. Readiness moves
 * the conid from the hierarchy's query set to its ready set and runs the dependency check. An
 * error only removes it from the query set.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import jclient.ClientApp;
import jclient.ClientSession;
import jclient.Contract2;
import jutils.ArrayUtils;

/**
 * The loading of one contract of an analysed portfolio: asks the session for the contract, puts
 * it in the risk tree, and once it is ready has the hierarchy check its curves and tell its
 * listeners.
 */
class ContractSession {
  final PortfolioRiskHierarchy hierarchy;
  final ClientSession session;
  final int conid;
  /**
   * Volatile, so a contract stored from the cache callback is seen by threads that call
   * currentContract or getDescription.
   */
  private volatile Contract2 contract;

  ContractSession(PortfolioRiskHierarchy hierarchy, ClientSession session, int conid) {
    this.hierarchy = hierarchy;
    this.session = session;
    this.conid = conid;
  }

  Contract2 currentContract() {
    return contract;
  }

  /** Asks for the contract; EcLoadCallback takes the answer. */
  void start() {
    ClientApp.getInstance().getContractCache().requestContract(conid, new EcLoadCallback(this));
  }

  /** The contract is in: it leaves the query set, and the hierarchy checks what it depends on. */
  void onAllReady() {
    // The id is marked ready and removed from the query set before the dependency check runs, so
    // the check sees it as ready.
    ContractID id = new ContractID(conid);
    PortfolioRiskHierarchy.readyContractsOf(hierarchy).add(id);
    PortfolioRiskHierarchy.queryContractsOf(hierarchy).remove(id);
    PortfolioRiskHierarchy.runDependencyCheck(hierarchy, id);
  }

  String getDescription() {
    // Falls back to "conid N" until the contract has been stored.
    return contract == null ? "conid " + conid : Contract2.describe(contract);
  }

  /** The contract could not be had: logged, and it leaves the query set. */
  void reportError(String text, Throwable t) {
    ArrayUtils.logError(text);
    if (t != null)
      ArrayUtils.logError(t);
    // A failed conid leaves the query set without joining the ready set, and no dependency check
    // runs for it.
    PortfolioRiskHierarchy.queryContractsOf(hierarchy).remove(new ContractID(conid));
  }

  static void storeContract(ContractSession s, Contract2 ec) {
    s.contract = ec;
  }

  static void contractReady(ContractSession s) {
    s.onAllReady();
  }
}
