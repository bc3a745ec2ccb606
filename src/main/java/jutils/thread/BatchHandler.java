/*
 * Adapts per-item handling to the sink protocol: put and offer pass each item straight to
 * handleEvent, offer always accepts, and both finish and abort end in flush.
 */
package jutils.thread;

/**
 * A sink that handles the items of a batch one by one and then flushes once per batch.
 */
public abstract class BatchHandler<T> implements ItemSink<T>
{
	/** Handles one item of the batch. */
	public abstract void handleEvent( T item);

	/** Ends the batch. */
	public abstract void flush();

	@Override
	public void put( T item) {
		handleEvent( item);
	}

	@Override
	public boolean offer( T item) {
		handleEvent( item);
		return true;
	}

	/** A batch needs no preparation. */
	@Override
	public void start() {
	}

	@Override
	public void finish() {
		flush();
	}

	/** An aborted batch is flushed with what it handled so far. */
	@Override
	public void abort() {
		flush();
	}
}
