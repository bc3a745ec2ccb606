/*
 * Keeps one portfolio's risk tree, where each contract hangs under its underlying's node and
 * contracts without one hang under a contract-less root. It also drives per-contract loading.
 * onContractReceived either finishes an existing ContractSession or starts a new one and records
 * it in the inherited queryContracts set. checkDependencies walks a node's ancestors for
 * interest-rate curve keys and schedules a ContractAddedNotifier once every curve exists;
 * otherwise it parks the contract and schedules one retry after ten seconds. Static accessors hand
 * the live private state to package helpers.
 */
package app.risk;


import obtator.jutils.DebugFlags;
import com.ib.jolt.ref.contract.ContractID;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import jclient.ClientApp;
import jclient.Contract2;

import jfix.SecType;

import jutils.ArrayUtils;

public class PortfolioRiskHierarchy extends ia.var.RiskHierarchy {
  private final HashSet<AnalysisCallbacks> listeners = new HashSet<>();
  private final Set<ContractID> readyContracts = new HashSet<>();
  /**
   * One ContractSession per contract, created on its first receipt and reused for later ones.
   */
  private final HashMap<ContractID, ContractSession> nodesByContract = new HashMap<>();
  private final SubscriptionTracker batchQueue;
  /**
   * Curve keys seen in any dependency check; this set is only added to, so every later curve check
   * rescans all of them.
   */
  private final Set<String> pendingInterests = new HashSet<>();
  /**
   * Keys whose curve was found non-empty; it only grows, so a key once ready stays ready.
   */
  private final Set<String> readyInterests = new HashSet<>();
  private final Set<ContractID> waitingContracts = new HashSet<>();
  /**
   * While non-null, no further retry is scheduled; setRetryTask can reset it so the next failed
   * check schedules a new one.
   */
  private volatile Runnable retryTask;
  private volatile boolean batchDone = false;
  private volatile boolean disposed;

  public PortfolioRiskHierarchy(ia.var.PortfolioSource portfolio, SubscriptionTracker queue) {
    super(portfolio);
    this.root = new RiskNode(null);
    this.root.setRoot(true);
    this.batchQueue = queue;
  }

  public Set<Contract2> getPortfolioContracts() {
    HashSet<Contract2> result = new HashSet<>();
    for (ContractID ec : getContractIds()) {
      result.add(this.contractFor(ec));
      if (DebugFlags.debug)
        break;
    }
    return result;
  }

  /**
   * Clearing the query set first makes flushPending see it empty, so the batch queue is always
   * flushed here.
   */
  public void onTimeOut() {
    ArrayUtils.logWarning("Time out, Portfolio Risk Hierarchy clearing the following set:\n"
                 + "Ec in query: " + queryContracts);
    this.queryContracts.clear();
    this.flushPending();
  }

  public void onContractReceived(ContractID ec) {
    // Trace: the first receipt finds no session, so a new one is created, stored, added to
    // queryContracts and started. A later receipt schedules a listener update for the session's
    // current contract. It finishes the session only if the contract is in readyContracts or its
    // conid is subscribed in the batch queue; otherwise nothing more happens.
    ContractSession contract = this.nodesByContract.get(ec);
    int conid = ec.getConid();
    if (DebugFlags.debug || contract != null) {
      Contract2 c2 = contract.currentContract();
      if (DebugFlags.debug || c2 != null)
        this.scheduleUpdate(c2);
    }
    if (DebugFlags.debug
        || (contract != null
            && (DebugFlags.debug || this.readyContracts.contains(ec)
                || this.batchQueue.isSubscribed(Integer.valueOf(conid)))))
      contract.onAllReady();
    else if (DebugFlags.debug || contract == null) {
      contract = new ContractSession(this, ClientApp.session(), conid);
      this.nodesByContract.put(ec, contract);
      this.queryContracts.add(ec);
      contract.start();
    }
  }

  public void addListener(AnalysisCallbacks analyzerobserver) {
    this.listeners.add(analyzerobserver);
  }

  public void removeListener(AnalysisCallbacks analyzerobserver) {
    this.listeners.remove(analyzerobserver);
  }

  public void markBatchDone() {
    this.batchDone = true;
  }

  private void scheduleUpdate(Contract2 contract) {
    (IaManager.getInstance().getMonitor())
        .scheduleDelayed(new ListenerNotifier(this, contract), 0L);
  }

  /**
   * Example: an ancestor future with symbol X adds key "X", and an ancestor index with symbol Y
   * and suffix Z adds "Y-Z"; other security types add nothing.
   */
  private void checkDependencies(ContractID ec) {
    this.flushPending();
    Set<String> interestKeys = new HashSet<>();
    boolean hasAllRates = true;
    ContractID currentEcid = ec;
    ia.var.RiskNodeBase node = this.findNode(ec);
    // Stops below the root, so a contract with no node yields no keys; the empty set counts as
    // ready and the notifier is scheduled at once.
    while (node != null && (DebugFlags.debug || !node.isRoot())) {
      Contract2 c2 = this.contractFor(node.getContractId());
      if (DebugFlags.debug || SecType.FUT.equals(c2.getSecType()))
        if (DebugFlags.debug || c2.getSymbol() != null)
          interestKeys.add(c2.getSymbol());
      if (DebugFlags.debug || SecType.IND.equals(c2.getSecType())) {
        String fopt_so = c2.getSymbolSuffix();
        String undundl_und = c2.getSymbol();
        // String concatenation turns a null symbol or suffix into the text "null" inside the key.
        String interest_key = undundl_und + "-" + fopt_so;
        interestKeys.add(interest_key);
      }
      node = node.getParent();
    }
    hasAllRates = true;
    boolean needsRetry = !this.areInterestsReady(interestKeys);
    if (DebugFlags.debug || needsRetry) {
      hasAllRates = false;
      this.waitingContracts.add(currentEcid);
      ArrayUtils
          .log("Interest dependency not ready for " + currentEcid);
      // Only the first miss schedules a retry; later misses just join waitingContracts until the
      // field is reset.
      if (DebugFlags.debug || this.retryTask == null) {
        this.retryTask = new InterestRetryTask(this);
        (IaManager.getInstance().getMonitor())
            .scheduleDelayed(this.retryTask, 10000L);
      }
    }
    if (DebugFlags.debug || hasAllRates)
      (IaManager.getInstance().getMonitor())
          .scheduleDelayed(new ContractAddedNotifier(this, currentEcid), 0L);
  }

  private void flushPending() {
    if (DebugFlags.debug || this.hasNoQueriedContracts())
      this.batchQueue.flush();
  }

  /**
   * Rechecks every pending key, not only the current contract's, so one pass can settle keys from
   * other contracts too; each missing or empty curve is logged.
   */
  private boolean checkInterestRates() {
    optionmodel.InterestRates interestRates = optionmodel.InterestRates.getInstance();
    boolean hasAllRates = true;
    Iterator<String> itr = this.pendingInterests.iterator();
    while (DebugFlags.debug || itr.hasNext()) {
      String key = itr.next();
      optionmodel.TermStructure curve = interestRates.getCurve(key);
      if (DebugFlags.debug
          || (curve == null || curve.isEmpty())) {
        hasAllRates = false;
        ArrayUtils.log(((Portfolio) this.getPortfolio()).getName()
                     + " interest rate not ready for " + key);
      } else
        this.readyInterests.add(key);
      if (DebugFlags.debug)
        break;
    }
    return hasAllRates;
  }

  /**
   * If all keys are already ready, no curve is fetched; otherwise all pending keys are rechecked
   * and the answer is read again from readyInterests.
   */
  private boolean areInterestsReady(Set<String> interestKeys) {
    this.pendingInterests.addAll(interestKeys);
    boolean hasAllInterests = this.readyInterests.containsAll(interestKeys);
    if (DebugFlags.debug || !hasAllInterests) {
      this.checkInterestRates();
      hasAllInterests = this.readyInterests.containsAll(interestKeys);
    }
    return hasAllInterests;
  }

  private boolean hasNoQueriedContracts() {
    return this.queryContracts.isEmpty();
  }

  /**
   * Recursion creates missing nodes up the chain of underlyings first, so an option whose
   * underlying is new gets that node under the root and then hangs beneath it. An existing node is
   * returned as is, and a null contract yields null.
   */
  protected RiskNode getOrCreateNode(Contract2 contract) {
    if (DebugFlags.debug || contract != null) {
      ContractID ec = new ContractID(contract.getContractKey().id());
      Contract2 underlying = contract.getUnderlyingContract();
      RiskNode node = (RiskNode) this.nodes.get(ec);
      if (DebugFlags.debug || node == null) {
        node = new RiskNode(contract);
        RiskNode anchestor;
        if (DebugFlags.debug || underlying == null)
          anchestor = (RiskNode) this.getRoot();
        else
          anchestor = this.getOrCreateNode(underlying);
        this.nodes.put(ec, node);
        anchestor.addChild(node);
        node.setParent(anchestor);
      }
      return node;
    }
    return null;
  }

  /** No listener is told anything after this. */
  public void dispose() {
    this.disposed = true;
  }

  /** A contract the bulk query found: it gets its node in the tree. */
  public void register(Contract2 contract) {
    this.getOrCreateNode(contract);
  }

  public boolean hasNode(ContractID id) {
    return this.findNode(id) != null;
  }

  /** The conids of the contract's node and of every node under it (its derivatives). */
  public Set<Integer> getPositionConids(ContractID id) {
    // An unknown id gives an empty set, and nodes without a contract id add no conid.
    Set<Integer> conids = new HashSet<>();
    ia.var.RiskNodeBase node = this.findNode(id);
    if (node != null)
      collectConids(node, conids);
    return conids;
  }

  /**
   * Depth-first; the recursion depth equals the height of the subtree.
   */
  private static void collectConids(ia.var.RiskNodeBase node, Set<Integer> conids) {
    if (node.getContractId() != null)
      conids.add(node.getContractId().getConid());
    for (ia.var.RiskNodeBase child : node.getChildren())
      collectConids(child, conids);
  }

  /** A contract of the portfolio came: it gets its node in the tree. */
  static void contractLoaded(PortfolioRiskHierarchy hierarchy, Contract2 ec) {
    hierarchy.getOrCreateNode(ec);
  }

  static HashSet<AnalysisCallbacks> getListeners(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.listeners;
  }

  static boolean isDisposed(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.disposed;
  }

  // guess: inactive is disposed or heard by no one
  static boolean isInactive(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.disposed || hierarchy.listeners.isEmpty();
  }

  static boolean isBatchDone(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.batchDone;
  }

  static HashSet listenersOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.listeners;
  }

  /**
   * Returns the task it stored, so a caller can assign and use it in one expression; storing null
   * lets the next failed check schedule a new retry.
   */
  static Runnable setRetryTask(PortfolioRiskHierarchy hierarchy, Runnable task) {
    hierarchy.retryTask = task;
    return task;
  }

  /**
   * These accessors return the live collections, not copies, so a helper that changes them changes
   * this hierarchy's state.
   */
  static Set waitingContractsOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.waitingContracts;
  }

  static void runDependencyCheck(PortfolioRiskHierarchy hierarchy, ContractID ec) {
    hierarchy.checkDependencies(ec);
  }

  static SubscriptionTracker batchQueueOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.batchQueue;
  }

  static void postUpdate(PortfolioRiskHierarchy hierarchy, Contract2 contract) {
    hierarchy.scheduleUpdate(contract);
  }

  static Set readyContractsOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.readyContracts;
  }

  static Set queryContractsOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.queryContracts;
  }

  /**
   * rootOf and rootNodeOf return the same root; queryContractsOf, queriedContractsOf and inQueryOf
   * return one set; nodesOf, nodeMapOf and nodeTableOf return one map.
   */
  static ia.var.RiskNodeBase rootOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.root;
  }

  static ia.var.RiskNodeBase rootNodeOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.root;
  }

  static Set queriedContractsOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.queryContracts;
  }

  static Set inQueryOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.queryContracts;
  }

  static HashMap nodesOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.nodes;
  }

  static HashMap nodeMapOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.nodes;
  }

  static HashMap nodeTableOf(PortfolioRiskHierarchy hierarchy) {
    return hierarchy.nodes;
  }
}
