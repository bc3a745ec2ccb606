/*
 * Named thread that hands each task it receives to an ItemSink through put. The shorter
 * constructor passes null for the thread group.
 */
package jutils.thread;

public class ResultConsumerThread<R> extends NamedThread<R> {
    private final ItemSink<R> consumer;

    public ResultConsumerThread(String prefix, Object mutex, ItemSink<R> consumer, ThreadGroup group) {
        super(prefix, group, mutex);
        this.consumer = consumer;
    }

    public ResultConsumerThread(String prefix, Object mutex, ItemSink<R> consumer) {
        this(prefix, mutex, consumer, null);
    }

    @Override
    protected void runTask(R task) throws Exception {
        this.consumer.put(task);
    }
}
