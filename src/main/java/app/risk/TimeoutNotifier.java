/*
 * Logs the timed-out query's contract count, the seconds since it started (2500 ms shows as 2.5)
 * and its name, then tells the query its batch failed.
 */
package app.risk;

import jutils.ArrayUtils;

class TimeoutNotifier implements Runnable {
  final TimedQueryTask owner;

  TimeoutNotifier(TimedQueryTask task) {
    owner = task;
  }

  @Override
  public void run() {
    ArrayUtils.log("IA: " + AbstractContractQuery.getEcContractIds(owner.owner).size()
                 + " timeout t="
                 + ((System.currentTimeMillis()
                     - AbstractContractQuery.getStartTime(owner.owner))
                    / 1000.0)
                 + " | " + AbstractContractQuery.getQueryName(owner.owner));
    owner.owner.onBatchQueryFailed();
  }
}
