/*
 * ExecutionManager and ExecWindow both implement this callback.
 */
package talrenex;

/** Told of each execution the execution feed receives; fillEvent is true for a new fill. */
public interface ExecutionHandler {
	void onExecution( Execution execution, boolean fillEvent);
}
