/*
 * Each execution is first appended to the history and then wrapped in one ExecutionEvent that all
 * listeners share, so a listener reading the history during delivery already finds it there. The
 * listeners sit in a CopyOnWriteArrayList, so one added or removed during delivery does not
 * disturb the loop.
 */
package talrenex;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The session's executions: the execution feed hands each one here (onExecution), it is kept in
 * the history, and the listeners (activity monitor, trade log windows) are told.
 */
public class ExecutionManager implements ExecutionHandler {
	private final List<ExecutionListener> listeners = new CopyOnWriteArrayList<>();
	/** The executions so far, which a trade log or activity monitor opened later starts from. */
	private final talrenex.history.ExecutionHistory history = new talrenex.history.ExecutionHistory();

	public talrenex.history.ExecutionHistory getHistory() {
		return history;
	}

	public void addListener( ExecutionListener l) {
		listeners.add( l);
	}

	public void removeListener( ExecutionListener l) {
		listeners.remove( l);
	}

	/** fillEvent is true for a new fill; false for an execution replayed from history. */
	@Override
	public void onExecution( Execution execution, boolean fillEvent) {
		history.add( execution);
		// The flag is inverted: a call with fillEvent true yields an event whose isHistorical is
		// false.
		ExecutionEvent event = new ExecutionEvent( execution, !fillEvent);
		for ( ExecutionListener l : listeners)
			l.onExecution( event);
	}
}
