/*
 * Requests trading schedules for one or more contracts and publishes the resulting weekly schedule
 * on the owning LiquidHoursController. request copies the contracts into a list and removes
 * invalid ones, then picks a path by how many remain. With none, it reports no schedule at once.
 * With one, it requests that contract directly with this processor as the final listener. With
 * several, it requests all of them in parallel: a ScheduleLatchListener gathers the entries into a
 * concurrent queue, and a ScheduleMergeTask started on its own Task thread is handed the latch,
 * the contracts and that queue.
 */
package cybezo.data;

import feature.lh.AbstractScheduleListener;
import feature.lh.PriceEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.CountDownLatch;
import java.util.logging.Level;

import jclient.Contract2;

import jutils.ChartLogWriter;
import jutils.CollectionUtils;
import jutils.DataLogger;
import jutils.Task;

/**
 * Processor for liquid hours requests.
 * 
 * Requests the trading schedules of one or more contracts and stores
 * the resulting weekly schedule in the owning controller.
 */
class HoursRequestProcessor extends AbstractScheduleListener {
    
    final LiquidHoursController owner;
    

    HoursRequestProcessor(LiquidHoursController owner) {
        this.owner = owner;
    }
    
    
    /**
     * Requests the schedules of the given contracts.
     * 
     * @param contracts Contracts to request schedules for
     */
    public void request(Contract2... contracts) {
        // The ArrayList copy gives requestAll a list of its own to filter, separate from the
        // varargs array.
        requestAll(new ArrayList<>(Arrays.asList(contracts)));
    }
    
    
    private void requestAll(Collection<Contract2> unique) {
        CollectionUtils.filter(Contract2.VALID, unique);
        // The count is taken after filtering, so 3 contracts with 1 invalid gives 2 and takes the
        // latch path.
        int size = jutils.collection.CollectionUtils.sizeOf(unique);
        if (size == 0) {
            // With no valid contracts, onSchedule(null) publishes WeeklySchedule.NOT_AVAILABLE,
            // provided this processor is still the current request.
            onSchedule(null);
            return;
        } else if (size == 1) {
            Contract2 contract = CollectionUtils.first(unique);
            // A single contract skips the latch and the merge: its request listener forwards
            // straight to this processor's onSchedule.
            requestOne(contract, new ScheduleRequestListener(contract, LiquidHoursController.showOvernight(owner), this));
            return;
        }
        
        ConcurrentLinkedQueue<PriceEntry> items = new ConcurrentLinkedQueue<>();
        // The latch starts at the number of contracts and drops once per callback, including
        // callbacks with null or empty entries.
        CountDownLatch latch = new CountDownLatch(size);
        ScheduleLatchListener listener = new ScheduleLatchListener(this, items, latch);
        
        ScheduleMergeTask onComplete = new ScheduleMergeTask(
                this, latch, unique, items);
        new Task(onComplete, "TradingScheduleProcessor").start();
        
        DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.FINER, this, "Request", unique);
        for (Contract2 contract : unique) {
            // Each contract gets its own ScheduleRequestListener, and all of them feed the one
            // shared latch listener.
            requestOne(contract, new ScheduleRequestListener(contract, LiquidHoursController.showOvernight(owner), listener));
        }
    }


	private void requestOne(Contract2 contract, ScheduleRequestListener requestor) {
		LiquidHoursController.app().getChartServices().getTradingHoursService().requestSchedule(contract, requestor);
	}


	@Override
    public void onSchedule(PriceEntry entry) {
        // Results are published only while the controller's current request is still this
        // processor, and the compareAndSet clears it. If a newer request has replaced it, the
        // result is dropped and only "Chart changed" is logged.
        if (LiquidHoursController.currentRequest(owner).compareAndSet(this, null)) {
            // A null entry and an empty entry are both treated as having no trading hours.
            boolean showMarketHours = entry == null ? true : entry.isEmpty();
            if (showMarketHours) {
                DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.WARNING,
                        this, "No trading hours");
                // Mark as not available
                LiquidHoursController.schedule(owner).set(WeeklySchedule.NOT_AVAILABLE);
                LiquidHoursController.scheduleChanged(owner);
            } else {
                // The overnight flag is read again when the schedule is published, not when it was
                // requested.
                boolean showOvernight = LiquidHoursController.showOvernight(owner);
                WeeklySchedule schedule = new WeeklySchedule(entry, showOvernight);
                LiquidHoursController.schedule(owner).set(schedule);
                DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.FINER, this,
                        "weekly schedule", showOvernight, schedule);
                LiquidHoursController.scheduleChanged(owner);
            }
        } else {
            DataLogger.log(ChartLogWriter.DebugArea.LIQUID_HOURS, Level.FINER, this, "Chart changed");
        }
    }
    
    /**
     * Merges multiple schedules into a single union schedule.
     */
    private PriceEntry mergeSchedules(Collection<PriceEntry> unique) {
        // The first entry is cloned and the later ones are merged into that clone rather than into
        // the first input. An empty collection returns null.
        PriceEntry merged = null;
        for (PriceEntry schedule : unique) {
            if (merged == null) {
                merged = schedule.clone();
            } else {
                merged.merge(schedule, false);
            }
        }
        return merged;
    }

    // Package access for the merge task
    static PriceEntry merge(HoursRequestProcessor processor, Collection collection) {
        return processor.mergeSchedules(collection);
    }
}
