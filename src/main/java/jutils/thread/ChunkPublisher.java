/*
 * Batches published chunks for one worker and passes each batch to that worker's process(). Its
 * callback goes on the shared timer queue rather than through invokeLater.
 */
package jutils.thread;

import java.util.List;

class ChunkPublisher<V> extends BatchProcessor<V> {
    final BackgroundWorker<?, V> owner;

    ChunkPublisher(BackgroundWorker<?, V> owner) {
        this.owner = owner;
    }

    @Override
    public void process(List<V> list) {
        this.owner.process(list);
    }

    @Override
    protected void schedule() {
        BackgroundWorker.getEdtQueue().add(this);
    }
}
