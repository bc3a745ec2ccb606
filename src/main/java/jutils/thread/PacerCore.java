/*
 * Buffers items from any thread in a lock-guarded list and uses a non-repeating Swing timer as the
 * pace. post starts the timer on the event dispatch thread if it is idle, and each firing runs a
 * StepTask. step takes all pending items at once and passes them to the sink, or else to the
 * handler. destroy marks the pacer, drops the buffer and posts a StopTask; stopOf stops the timer
 * and aborts the sink.
 */
package jutils.thread;

import java.util.ArrayList;
import java.util.List;

import javax.swing.SwingUtilities;
import javax.swing.Timer;

/**
 * Collects items from any thread and hands them on, on the event dispatch thread, at most once
 * per pace: to a sink (start, put each, finish) or to a handler (handle each).
 */
public class PacerCore<T>
{
	/** Takes the items of a PacerCore one by one. */
	public interface Handler<T> {
		void handle( T item);
	}

	private final Handler<T> handler;
	private final ItemSink<T> sink;
	private final Timer timer;
	private final List<T> pending = new ArrayList<>();
	private boolean destroyed;

	public PacerCore( int paceMillis, Handler<T> handler) {
		this( paceMillis, handler, null);
	}

	public PacerCore( int paceMillis, ItemSink<T> sink) {
		this( paceMillis, null, sink);
	}

	private PacerCore( int paceMillis, Handler<T> handler, ItemSink<T> sink) {
		this.handler = handler;
		this.sink = sink;
		this.timer = new Timer( Math.max( 0, paceMillis), e -> new StepTask( this).run());
		// Not repeating, so the pace is the wait from the first post after the timer went idle:
		// with pace 100, posts at 0, 30 and 60 ms are handed on together at about 100 ms.
		this.timer.setRepeats( false);
	}

	/** Queues the item; the queue is handed on when the pace allows. */
	public void post( T item) {
		synchronized ( pending) {
			if ( destroyed)
				return;
			pending.add( item);
		}
		// Starting is posted to the dispatch thread, where the isRunning check and start happen
		// together without racing other posts.
		SwingUtilities.invokeLater( () -> {
			if ( !timer.isRunning())
				timer.start();
		});
	}

	public void push( T item) {
		post( item);
	}

	/** Drops what is queued and stops; later items are ignored. */
	public void destroy() {
		synchronized ( pending) {
			destroyed = true;
			pending.clear();
		}
		SwingUtilities.invokeLater( new StopTask( this));
	}

	/** What steps the queue: the pacer itself. */
	static PacerCore<?> getDelegate( PacerCore<?> owner) {
		return owner;
	}

	static void stopOf( PacerCore<?> owner) {
		owner.timer.stop();
		if ( owner.sink != null)
			owner.sink.abort();
	}

	/** Hands the queued items on. */
	void step() {
		List<T> items;
		synchronized ( pending) {
			if ( pending.isEmpty())
				return;
			// Copying then clearing under the lock lets posts go on while the items are handed on;
			// the next post starts the timer again.
			items = new ArrayList<>( pending);
			pending.clear();
		}
		if ( sink != null) {
			sink.start();
			for ( T item : items)
				sink.put( item);
			sink.finish();
		}
		else {
			for ( T item : items)
				handler.handle( item);
		}
	}

	@Override
	public String toString() {
		return "PacerCore:" + timer.getDelay() + " " + ( sink != null ? sink : handler);
	}
}
