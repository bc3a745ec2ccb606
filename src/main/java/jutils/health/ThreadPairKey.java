/*
 * Key for an ordered pair of threads, built from their ThreadInfo ids. equals compares both ids in
 * position, so (a, b) and (b, a) are different keys. hashCode folds each long's high and low
 * halves together and combines the second id, then the first, with the multiplier 31.
 */
package jutils.health;

import java.lang.management.ThreadInfo;

class ThreadPairKey{
  private final long firstThreadId;
  private final long secondThreadId;

  private ThreadPairKey(final ThreadInfo t1, final ThreadInfo t2){
    firstThreadId = t1.getThreadId();
    secondThreadId = t2.getThreadId();
  }

  @Override
  public int hashCode(){
    final int prime = 31;
    int result = 1;
    result = prime * result + (int) (secondThreadId ^
        (secondThreadId >>> 32));
    result = prime * result + (int) (firstThreadId ^ (firstThreadId >>> 32));
    return result;
  }

  @Override
  public boolean equals(Object obj){
    if (this == obj)
      return true;
    if (obj == null)
      return false;
    if (getClass() != obj.getClass())
      return false;
    final ThreadPairKey other = (ThreadPairKey) obj;
    if (secondThreadId != other.secondThreadId)
      return false;
    if (firstThreadId != other.firstThreadId)
      return false;
    return true;
  }
}
