/*
 * Collects conids to subscribe and sends them to JalvaTraManager in batches under the name of the
 * owning analyzer's portfolio.
 */
package app.risk;

import com.ib.jolt.ref.contract.ContractID;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import jalvatra.portfolio.JalvaTraManager;

/**
 * The risk feed subscriptions of an analysed portfolio's contracts, sent in batches: a contract is
 * queued, and flush sends the queue to the risk feed.
 */
public class SubscriptionTracker {
  private final PortfolioAnalyzer owner;
  private final Set<Integer> subscribed = new HashSet<Integer>();
  private final List<Integer> queued = new ArrayList<Integer>();

  public SubscriptionTracker(PortfolioAnalyzer owner) {
    this.owner = owner;
  }

  public synchronized void subscribe(int conid) {
    // A conid that is already subscribed or already queued is skipped, so flush sends each
    // contract at most once over the tracker's life.
    if (!subscribed.contains(conid) && !queued.contains(conid))
      queued.add(conid);
  }

  public synchronized boolean isSubscribed(Integer conid) {
    return subscribed.contains(conid);
  }

  /** Sends the queued contracts to the risk feed under the portfolio's name. */
  public void flush() {
    List<Integer> batch;
    synchronized (this) {
      batch = new ArrayList<Integer>(queued);
      queued.clear();
      // Conids are marked subscribed under the lock before they are sent, and the sends happen
      // outside the lock. subscribe calls during a slow flush therefore neither wait nor queue
      // these conids again.
      subscribed.addAll(batch);
    }
    // The name is read at flush time, not at construction.
    String name = owner.getPortfolio().getName();
    for (Integer conid : batch)
      JalvaTraManager.getInstance().subscribeContract(new ContractID(conid), name);
  }
}
