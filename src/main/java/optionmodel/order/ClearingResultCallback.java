/*
 * Holds its ClearingCallback owner and hands it the outcome: the cancelled branch calls
 * owner.rejectHandler.onFailure, and the completed branch passes owner.owner, owner.contract and
 * owner.processor to the static HedgeExecutor.processHedge.
 */
package optionmodel.order;

import feature.clearing.ClearingEntry;
import feature.clearing.ClearingInfo;
import feature.clearing.ClearingListener;

import jclient.Contract2;

/**
 * The answer to the clearing request of a hedge (ClearingCallback): nothing happens until the
 * request is completed or cancelled; once completed, the parent order goes on (through the
 * processor when there is one, else it is submitted); a cancelled request fails the hedge.
 */
class ClearingResultCallback implements ClearingListener
{
  final ClearingCallback owner;
  final ClearingInfo info;
  final Contract2 contract;

  ClearingResultCallback(ClearingCallback owner, ClearingInfo info, Contract2 contract)
  {
    this.owner = owner;
    this.info = info;
    this.contract = contract;
  }

  @Override
  public void onClearing(ClearingEntry entry)
  {
    if (!entry.isCompleted() && !entry.isCancelled()) return;
    // An entry that is both completed and cancelled counts as cancelled, since the cancel test
    // comes first.
    if (entry.isCancelled()) {
      owner.rejectHandler.onFailure();
      return;
    }
    HedgeExecutor.processHedge(owner.owner, owner.contract, owner.processor);
  }
}
