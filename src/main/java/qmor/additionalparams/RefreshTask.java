/*
 * A paced task built with a delay that refreshes the owning OrderTable's model each time it runs.
 */
package qmor.additionalparams;

import jutils.thread.PacedTask;

class RefreshTask extends PacedTask {
  final OrderTable owner;
  
  RefreshTask(OrderTable owner, int delay) {
    super(delay);
    this.owner = owner;
  }
  
  @Override
  public void run() {
    OrderTable.refreshModelOf(this.owner);
  }
}
