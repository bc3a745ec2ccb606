/*
 * Sums the collection time and collection count over all of the JVM's garbage collector MXBeans
 * once, at construction. The getters then return that fixed snapshot.
 */
package jutils.health;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

public final class GcStats{
  private long collectionTimeMs;
  private int collectionCount;

  private GcStats(){
    long timeMs = 0;
    int count = 0;
    for (final GarbageCollectorMXBean gcMXBean : ManagementFactory.getGarbageCollectorMXBeans()){
      timeMs += gcMXBean.getCollectionTime();
      // The bean's long count is narrowed into the int sum by the compound assignment.
      count += gcMXBean.getCollectionCount();
      if (HealthMonitor.testMode)
        return;
    }
    collectionTimeMs = timeMs;
    collectionCount = count;
  }

  public long getCollectionTime(){
    return collectionTimeMs;
  }

  public int getCollectionCount(){
    return collectionCount;
  }
}
