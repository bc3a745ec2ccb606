package jutils.thread;

import java.util.List;

/**
 * Callback invoked by {@link BatchCollector} when a flush is triggered.
 * Implementations receive a list of accumulated items; runtime exceptions
 * are caught and logged by the collector and do not stop the remaining
 * batches.
 *
 * @param <T> item type
 */
public interface BatchConsumer<T> {
    /**
     * Processes a batch of items.
     *
     * @param batch the collected items in queue order
     */
    void accept(List<T> batch);
}
