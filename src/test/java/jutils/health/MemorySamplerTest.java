/*
 * Checks that MemorySampler's GC calls text, for both one and thirty minutes, equals the number of
 * collections the JVM counted while the samples were taken. The count is a total over the samples,
 * not a mean per sample.
 */
package jutils.health;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.lang.management.GarbageCollectorMXBean;
import java.lang.management.ManagementFactory;

import org.junit.Test;

public class MemorySamplerTest {

    /**
     * Sums the counts of all collectors. getCollectionCount returns -1 when a count is undefined,
     * so max(0, ...) keeps that from lowering the total.
     */
    private static long gcCount() {
        long n = 0;
        for (GarbageCollectorMXBean gc : ManagementFactory.getGarbageCollectorMXBeans())
            n += Math.max(0, gc.getCollectionCount());
        return n;
    }

    /**
     * Health report: StatsReport shows "GC calls 1/5/30 min" from these texts beside the
     * summed AWT ms and timeouts, so the one-minute text is the number of collections in that
     * minute, not the mean per sample. (StatsReport takes the HealthMonitor singleton, whose
     * sampler may hold samples of other tests, so a sampler of its own is read here.)
     */
    @Test
    public void gcCallsAreCountedOverTheMinute() {
        MemorySampler sampler = new MemorySampler();
        long start = gcCount();
        for (int i = 0; i < 3; i++) {
            System.gc();
            // One sample follows each requested collection, so all three samples fall within the
            // same minute.
            sampler.takeSample(false);
        }
        long collections = gcCount() - start;
        // System.gc is only a request, so at least one collection must have happened for the check
        // to mean anything.
        assertTrue("no collection to count", collections > 0);
        // Worked case: with 3 collections the text is "3.0", the count in double form, not 1.0 as
        // a mean per sample would give.
        assertEquals(String.valueOf((double) collections), sampler.getOneMinuteText(MemorySampler.GC_CALLS));
        assertEquals(String.valueOf((double) collections), sampler.getThirtyMinuteText(MemorySampler.GC_CALLS));
    }
}
