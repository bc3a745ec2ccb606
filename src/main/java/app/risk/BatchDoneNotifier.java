/*
 * Runnable that, when run, tells its AbstractContractQuery that its batch query is done.
 */
package app.risk;

class BatchDoneNotifier implements Runnable {
  final AbstractContractQuery owner;
  
  BatchDoneNotifier(AbstractContractQuery query) {
    owner = query;
  }
  
  @Override
  public void run() {
    owner.onBatchQueryDone();
  }
}
