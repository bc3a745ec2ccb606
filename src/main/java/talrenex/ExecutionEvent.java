/*
 * Pairs an Execution with a historical flag, which ExecutionManager sets as the opposite of
 * fillEvent. getOrderId reaches through the execution's order, so that order must be set.
 */
package talrenex;

/** An execution as the session's execution manager hands it on: the fill and whether it is replayed history. */
public class ExecutionEvent {
	private final Execution execution;
	private final boolean historical;

	public ExecutionEvent( Execution execution, boolean historical) {
		this.execution = execution;
		this.historical = historical;
	}

	public Execution getExecution() {
		return execution;
	}

	/** The filled order's id. */
	public long getOrderId() {
		return execution.getOrder().getOrderId();
	}

	/** Whether the execution is replayed history (sent at logon) rather than a new fill. */
	public boolean isHistorical() {
		return historical;
	}
}
