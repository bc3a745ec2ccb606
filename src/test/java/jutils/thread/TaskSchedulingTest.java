/*
 * Tests two scheduling helpers. BackgroundWorker tasks started together must run at the same time,
 * which is proved by a shared latch that each task must see reach zero. PacedTask restarts must
 * collapse into one delayed run, and schedule(0) must run the task at once and drop the pending
 * run.
 */
package jutils.thread;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.Test;

public class TaskSchedulingTest {

    /** A task that can only end well while the other tasks run beside it. */
    private static final class Meeting extends BackgroundWorker<Boolean, Void> {
        /**
         * Shared by all three tasks; it reaches zero only after every task has entered
         * doInBackground.
         */
        private final CountDownLatch all;

        Meeting(CountDownLatch all) {
            this.all = all;
        }

        @Override
        protected Boolean doInBackground() throws Exception {
            all.countDown();
            // Yields false if the other tasks have not all counted down within five seconds, as
            // would happen if they ran one after another.
            return all.await(5, TimeUnit.SECONDS);
        }
    }

    /** Rollover and other background tasks: tasks started together run side by side, none waits behind another. */
    @Test
    public void backgroundTasksRunSideBySide() throws Exception {
        CountDownLatch all = new CountDownLatch(3);
        Meeting[] tasks = {new Meeting(all), new Meeting(all), new Meeting(all)};
        for (Meeting task : tasks) {
            task.execute();
        }
        for (Meeting task : tasks) {
            // The 20-second get timeout leaves room for the 5-second latch wait, and a false
            // result fails the test.
            assertTrue(task.get(20, TimeUnit.SECONDS));
        }
    }

    private static final class Refresh extends PacedTask {
        final AtomicInteger runs = new AtomicInteger();

        Refresh() {
            // 300 is the pacing delay; the sleeps below are sized against it in milliseconds.
            super(300);
        }

        @Override
        public void run() {
            runs.incrementAndGet();
        }
    }

    /**
     * Additional order parameters table refresh: a burst of restarts runs the task once after the delay; a
     * schedule without delay runs it at once and drops the pending one.
     */
    @Test
    public void pacedRestartsRunOnce() throws Exception {
        Refresh refresh = new Refresh();
        // Five restarts 20 ms apart span about 100 ms, each well inside the 300 ms delay of the
        // one before, so nothing has run yet.
        for (int i = 0; i < 5; i++) {
            refresh.restart();
            Thread.sleep(20);
        }
        assertEquals(0, refresh.runs.get());
        // 900 ms is far past 300 ms after the last restart, so exactly one run has taken place.
        Thread.sleep(900);
        assertEquals(1, refresh.runs.get());

        refresh.restart();
        // schedule(0) runs the task on this thread, since the count is checked at once without any
        // wait.
        refresh.schedule(0);
        assertEquals(2, refresh.runs.get());
        // 600 ms passes the delay set by the restart; the count staying at 2 shows that the
        // pending run was dropped.
        Thread.sleep(600);
        assertEquals(2, refresh.runs.get());
    }
}
