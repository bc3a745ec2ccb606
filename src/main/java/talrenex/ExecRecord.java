/*
 * Pairs one execution with a visible flag, which the window's filter sets; getDetails reaches the
 * filled order through the execution.
 */
package talrenex;

import jclient.SelectionModel;

/** One row of the trade log: an execution, with the details (account, contract, side) of the order it filled. */
public class ExecRecord {
	private final Execution execution;
	/**
	 * A new record is shown until a filter hides it.
	 */
	private boolean visible = true;

	public ExecRecord( Execution execution) {
		this.execution = execution;
	}

	public Execution getExecution() {
		return execution;
	}

	/** The order the execution filled. */
	public SelectionModel getDetails() {
		return execution.getOrder();
	}

	/** Whether the record passes the window's filter, so its details are shown. */
	public boolean isVisible() {
		return visible;
	}

	public void setVisible( boolean visible) {
		this.visible = visible;
	}
}
