/*
 * Checks the request bookkeeping of AngularDirectionMap: requests are added, answered with done,
 * and the task given to the constructor runs exactly once, either when the last pending request is
 * answered or when finish is called early. After the task has run, further done or finish calls
 * leave the run count at one.
 */
package jcolumn.sort;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class AngularDirectionMapTest {

    /**
     * CSV export: jtable/export/ExportRefresher hands the batch its fallback
     * task, asks hasPendingRequests after sending, and in onBatchDone finishes the batch only while
     * requests are still pending, so the batch itself must run the task when its last request is
     * answered, and only once (a second run would export again).
     */
    @Test
    public void doneTaskRunsOnceWhenTheLastRequestIsAnswered() {
        AtomicInteger runs = new AtomicInteger();
        RequestOwner owner = new RequestOwner() {
            public void onBatchDone(AngularDirectionMap batch) { }
            public boolean isCancelled() { return false; }
        };
        AngularDirectionMap batch = new AngularDirectionMap(owner, null, runs::incrementAndGet, 3_600_000);
        Object first = "IBM price";
        Object second = "IBM volume";
        batch.add(first);
        batch.add(second);
        // A repeated add of the same request still needs only one done: after done(first) and
        // done(second) nothing is pending.
        batch.add(first);
        assertTrue(batch.hasPendingRequests());

        // Answering a request that was never added changes nothing; the count stays at zero and
        // requests remain pending.
        batch.done("not sent");
        batch.done(first);
        assertEquals(0, runs.get());
        assertTrue(batch.hasPendingRequests());

        batch.done(second);
        assertEquals(1, runs.get());
        assertFalse(batch.hasPendingRequests());

        // A finish after the task already ran, and a late done, must not run it again; the count
        // stays at 1.
        batch.finish();
        batch.done(second);
        assertEquals(1, runs.get());
    }

    /** ExportRefresher.onBatchDone: once the wait is over, finishing drops what is still pending and runs the task. */
    @Test
    public void finishingEarlyRunsTheTaskAndDropsThePending() {
        AtomicInteger runs = new AtomicInteger();
        // A null owner is accepted, so finish works without an owner to call back.
        AngularDirectionMap batch = new AngularDirectionMap(null, null, runs::incrementAndGet, 3_600_000);
        batch.add("IBM price");
        batch.finish();
        assertEquals(1, runs.get());
        assertFalse(batch.hasPendingRequests());
        // A done arriving after finish is ignored.
        batch.done("IBM price");
        assertEquals(1, runs.get());
    }
}
