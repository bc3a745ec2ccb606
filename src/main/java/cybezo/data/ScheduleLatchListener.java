/*
 * Gathers per-contract schedule results for a multi-contract request. Non-empty entries are added
 * to the shared collection, and every callback counts the latch down once, so the latch reaches
 * zero after each contract has answered.
 */
package cybezo.data;

import feature.lh.AbstractScheduleListener;
import feature.lh.PriceEntry;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;

class ScheduleLatchListener extends AbstractScheduleListener {

    final HoursRequestProcessor owner;
    final CountDownLatch latch;
    final Collection results;

    ScheduleLatchListener(HoursRequestProcessor owner, Collection collection, CountDownLatch latch) {
        this.owner = owner;
        results = collection;
        this.latch = latch;
    }

    @Override
    public void onSchedule(PriceEntry entry) {
        if (entry != null) {
            boolean weekend = entry.isEmpty();
            if (!weekend) {
                results.add(entry);
            }
        }
        // The count-down is unconditional: skipping it for null or empty entries would leave the
        // latch above zero.
        latch.countDown();
    }

}
