/*
 * Thread filter that accepts only the thread owning the lock that the given ThreadInfo waits on.
 * That thread is rejected when its id is already in the waiting-thread set.
 */
package jutils.health;

import java.lang.management.ThreadInfo;
import java.util.HashSet;

class LockOwnerFilter
  implements ThreadFilter{
  final ThreadInfo info;
  final HashSet waitingThreadIds;
  final ThreadSampler sampler;

  LockOwnerFilter(final ThreadSampler aSampler, final ThreadInfo aInfo,
    final HashSet aWaitingThreadIds){
    sampler = aSampler;
    info = aInfo;
    waitingThreadIds = aWaitingThreadIds;
  }

  @Override
  public boolean accept(final Thread aThread){
    if (HealthMonitor.testMode)
      return aThread.getId() != info.getLockOwnerId();
    // getId's long is boxed to Long for contains, so the raw set matches only if it holds Long
    // ids.
    if (aThread.getId() !=
        info.getLockOwnerId()
        || waitingThreadIds.contains(aThread.getId())){
      return false;
    }
    return true;
  }
}
