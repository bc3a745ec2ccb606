/*
 * Joins the answers of one round of schedule requests. run blocks until the latch reaches zero,
 * then merges the collected entries through HoursRequestProcessor.merge and hands the result to
 * the owning processor's onSchedule. It must run on a thread other than the ones that count the
 * latch down.
 */
package cybezo.data;

import feature.lh.PriceEntry;

import java.util.Collection;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import jclient.Contract2;

import jutils.ChartLogWriter;
import jutils.DataLogger;

/**
 * Waits until every contract's schedule request has answered, then hands the union of the
 * schedules to the processor.
 */
class ScheduleMergeTask implements Runnable {
    final HoursRequestProcessor owner;
    final CountDownLatch latch;
    final Collection<Contract2> contracts;
    final Collection<PriceEntry> schedules;

    ScheduleMergeTask(HoursRequestProcessor owner, CountDownLatch latch, Collection<Contract2> contracts,
            Collection<PriceEntry> schedules) {
        this.owner = owner;
        this.latch = latch;
        this.contracts = contracts;
        this.schedules = schedules;
    }

    @Override
    public void run() {
        try {
            // Blocks the running thread; the latch also makes entries added before each count-down
            // visible here.
            latch.await();
        } catch (InterruptedException e) {
            DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.WARNING, this, "Interrupted", contracts);
            // Restores the interrupt flag and returns without a schedule, so the owner gets
            // nothing for this round.
            Thread.currentThread().interrupt();
            return;
        }
        DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.FINER, this, "Merge", contracts);
        owner.onSchedule(HoursRequestProcessor.merge(owner, schedules));
    }
}
