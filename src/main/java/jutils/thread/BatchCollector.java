/*
 * Gathers items under a lock on the pending list and has tasks on its own timer hand them to the
 * consumer. The first put, or the first put after the repeating flush task asked to be cancelled,
 * schedules a new flush task every flush period. finish schedules a one-off flush at once. The
 * flush tasks reach the collector's state only through the package-level static accessors at the
 * end, which also number each batch for logging.
 */
package jutils.thread;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;
import java.util.Timer;

import jutils.async.NamedTimer;

/**
 * Collects items from any thread and hands them to its consumer in batches of at most the batch
 * size, on a timer thread, once per flush period while items come in. With history kept, the
 * items of the last flush stay readable.
 */
public class BatchCollector<T> implements ItemSink<T>
{
	private final String name;
	private final int batchSize;
	private final int flushPeriodMillis;
	private final BatchConsumer<T> consumer;
	private final boolean keepHistory;
	private final LinkedList<T> pending = new LinkedList<>();
	private final List<T> history = new ArrayList<>();
	private final Timer timer;
	private final PacedTask scheduler;
	private BatchFlushTask flushTask;
	private long flushed;

	public BatchCollector( String name, int batchSize, int flushPeriodMillis, BatchConsumer<T> consumer,
			boolean keepHistory) {
		this.name = name;
		// Both values are clamped to at least 1; a flush period of 0 would make Timer.schedule
		// throw, since it rejects periods that are not positive.
		this.batchSize = Math.max( 1, batchSize);
		this.flushPeriodMillis = Math.max( 1, flushPeriodMillis);
		this.consumer = consumer;
		this.keepHistory = keepHistory;
		this.timer = new NamedTimer( name, true);
		this.scheduler = new PacedTask( this.flushPeriodMillis) {
			@Override
			public void run() {
				new BatchFlushTask( BatchCollector.this, null).run();
			}
		};
	}

	/** Queues the item; a flush task runs while items are pending. */
	@Override
	public void put( T item) {
		synchronized ( pending) {
			pending.add( item);
			// Reusing the live task keeps one repeating flush per collector; a task that asked to
			// cancel is replaced, so a new repeating task is scheduled for items put after it.
			if ( flushTask == null || flushTask.isCancelRequested()) {
				flushTask = new BatchFlushTask( this, null);
				timer.schedule( flushTask, flushPeriodMillis, flushPeriodMillis);
			}
		}
	}

	@Override
	public boolean offer( T item) {
		put( item);
		return true;
	}

	/** Nothing to start: the flush task starts with the first item. */
	@Override
	public void start() {
	}

	/** Hands on what is pending at once. */
	@Override
	public void finish() {
		timer.schedule( new FlushTask( this), 0);
	}

	/** Drops what is pending. */
	@Override
	public void abort() {
		synchronized ( pending) {
			pending.clear();
		}
	}

	static LinkedList<?> getPending( BatchCollector<?> c)     { return c.pending; }
	static List<Object> getHistory( BatchCollector<?> c)      { @SuppressWarnings( "unchecked") List<Object> h = (List<Object>) c.history; return h; }
	static boolean isKeepingHistory( BatchCollector<?> c)     { return c.keepHistory; }
	static int getBatchSize( BatchCollector<?> c)             { return c.batchSize; }
	static PacedTask getScheduler( BatchCollector<?> c)       { return c.scheduler; }
	@SuppressWarnings( "unchecked")
	static BatchConsumer<Object> getConsumer( BatchCollector<?> c) { return (BatchConsumer<Object>) c.consumer; }
	/**
	 * Each call counts one more batch, so the first message reads "name: batch 1 handed on" and
	 * the second "name: batch 2 handed on".
	 */
	static String getLogMessage( BatchCollector<?> c)         { return c.name + ": batch " + ( ++c.flushed) + " handed on"; }
}
