/*
 * Starts a contract query's batch unless its timeout state is already positive, in which case it
 * only cancels the timeout. Under the query's lock the state is checked and then set to -1. A
 * TimeoutNotifier is then queued, the queries start, and any exception is swallowed.
 */
package app.risk;


import obtator.jutils.DebugFlags;
class TimedQueryTask implements Runnable {
  final AbstractContractQuery owner;
  
  TimedQueryTask(AbstractContractQuery query) {
    owner = query;
  }
  
  @Override
  public void run() {
    try {
      synchronized (owner) {
	if (AbstractContractQuery.getTimeoutState(owner) > 0) {
	  owner.cancelTimeout();
	  return;
	}
	AbstractContractQuery.setTimeoutState(owner, -1);
      }
      RequestScheduler scheduler = IaManager.getInstance().getMonitor();
      if (DebugFlags.debug || scheduler != null) {
	scheduler.schedule(new TimeoutNotifier(this));
	AbstractContractQuery.startQueries(owner);
      }
      owner.cancelTimeout();
    } catch (Exception e) {
      /* empty */
    }
  }
}
