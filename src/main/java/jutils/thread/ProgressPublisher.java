/*
 * Batches progress pairs for one worker. For each batch it fires one progress change, from the
 * earliest old value to the latest new value, and it schedules through the shared timer queue.
 */
package jutils.thread;

import java.util.List;

class ProgressPublisher<T, V> extends BatchProcessor<Integer> {
    final BackgroundWorker<T, V> owner;

    ProgressPublisher(BackgroundWorker<T, V> owner) {
        this.owner = owner;
    }

    @Override
    public void process(List<Integer> chunks) {
        this.owner.firePropertyChange("progress", chunks.get(0), chunks.get(chunks.size() - 1));
    }

    @Override
    protected void schedule() {
        BackgroundWorker.getEdtQueue().add(this);
    }
}
