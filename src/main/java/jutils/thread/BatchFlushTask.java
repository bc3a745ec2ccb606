/*
 * Moves the pending items of its BatchCollector into a private queue and hands them to the
 * collector's consumer in batches of at most the collector's batch size. The copy and the clear
 * happen while holding the pending collection's lock, and when history is kept the history is
 * replaced by that same snapshot. Batches are delivered after the lock is released, so other code
 * locking that collection is not held up while the consumer runs. A run that finds nothing pending
 * marks itself and cancels.
 */
package jutils.thread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Queue;
import java.util.TimerTask;

import jutils.ArrayUtils;

/**
 * Drains the pending items of a {@link BatchCollector} and hands them to its
 * consumer in batches.  Cancels itself when it finds nothing pending.
 */
class BatchFlushTask extends TimerTask {
    /**
     * Set by a run that found nothing pending, and read through isCancelRequested.
     */
    private boolean cancelRequested = false;
    /**
     * Time of the last delivered batch; volatile, so callers of getLastRun on other threads see
     * the timer thread's write.
     */
    private volatile long lastRun;
    final BatchCollector owner;

    private BatchFlushTask(BatchCollector owner) {
        this.owner = owner;
    }

    /**
     * Returns whether a run found nothing pending and cancelled this task.
     *
     * @return {@code true} if this task has cancelled itself
     */
    boolean isCancelRequested() {
        return cancelRequested;
    }
    long getLastRun(){
     return lastRun;
    }
    @Override
    public void run() {
        int i = Animation.mode;
        Queue queue = null;
        synchronized(BatchCollector.getPending(owner)) {
            if(i == 0 && !BatchCollector.getPending(owner).isEmpty()) {
                queue = new LinkedList(BatchCollector.getPending(owner));
                // The history holds only the most recent snapshot, not an accumulation of earlier
                // ones.
                if(BatchCollector.isKeepingHistory(owner)) {
                    BatchCollector.getHistory(owner).clear();
                    BatchCollector.getHistory(owner).addAll(BatchCollector.getPending(owner));
                }
                BatchCollector.getPending(owner).clear();
            } else {
                cancelRequested = true;
                if(i != 0) {
                    queue = new LinkedList(BatchCollector.getPending(owner));
                    BatchCollector.getPending(owner).clear();
                }
            }
        }
        if(i == 0 && cancelRequested) {
            cancel();
        }
        if(queue == null) {
            return;
        }
        while(!queue.isEmpty()) {
            List toProcess = new ArrayList();
            int j = 0;
            // Example: with a batch size of 3 and 7 queued items, the batches hold 3, 3 and 1
            // items.
            while(j < BatchCollector.getBatchSize(owner) && queue.peek() != null) {
                toProcess.add(queue.poll());
                j++;
            }
            // A batch that throws is logged, and the loop goes on with the next batch.
            try{
                BatchCollector.getConsumer(owner).accept(toProcess);
            }catch(RuntimeException ex) {
                ArrayUtils.logError("There was unknown problem processing items", ex);
            }
            lastRun = System.currentTimeMillis();
            ArrayUtils.logDebug(BatchCollector.getLogMessage(owner));
            if(i != 0) {
                break;
            }
        }
    }

    /**
     * The FlushTask argument is not used; it only selects this constructor.
     */
    BatchFlushTask(BatchCollector owner, FlushTask ignored) {
        this(owner);
    }
}
