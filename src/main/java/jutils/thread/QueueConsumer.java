/*
 * Keeps at most one drain posted to the event dispatch thread at a time. put appends under the
 * queue lock and posts a drain only when none is under way. drain consumes items until the queue
 * is empty and clears the flag under that same lock.
 */
package jutils.thread;

import java.util.ArrayDeque;
import java.util.Deque;

import javax.swing.SwingUtilities;

/**
 * A sink that consumes the items put to it in order, on the event dispatch thread.
 */
public abstract class QueueConsumer<T> implements ItemSink<T>
{
	private final Deque<T> queue = new ArrayDeque<>();
	private boolean draining;

	/** Consumes one item, on the event dispatch thread. */
	public abstract void consume( T item);

	@Override
	public void put( T item) {
		synchronized ( queue) {
			queue.addLast( item);
			if ( draining)
				return;
			draining = true;
		}
		SwingUtilities.invokeLater( this::drain);
	}

	@Override
	public boolean offer( T item) {
		put( item);
		return true;
	}

	private void drain() {
		while ( true) {
			T item;
			synchronized ( queue) {
				item = queue.pollFirst();
				if ( item == null) {
					// The flag is cleared in the same locked block that found the queue empty, so
					// an item put afterwards posts a new drain and none is left behind.
					draining = false;
					return;
				}
			}
			consume( item);
		}
	}

	/** Consuming needs no preparation. */
	@Override
	public void start() {
	}

	/** Items still queued are consumed as they come. */
	@Override
	public void finish() {
	}

	/** Drops the items not consumed yet. */
	@Override
	public void abort() {
		synchronized ( queue) {
			queue.clear();
		}
	}
}
