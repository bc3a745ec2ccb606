/*
 * Appends executions under the object's lock and hands out copies, so a reader gets a snapshot
 * that later adds don't change.
 */
package talrenex.history;

import java.util.ArrayList;
import java.util.List;

import talrenex.Execution;

/** The executions of the session so far, in the order they came (the trade log's history). */
public class ExecutionHistory {
	private final List<Execution> executions = new ArrayList<>();

	public synchronized void add( Execution execution) {
		executions.add( execution);
	}

	public synchronized List<Execution> getExecutions() {
		return new ArrayList<>( executions);
	}
}
