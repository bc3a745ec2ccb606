/*
 * ExecWindow subscribes one through ExecutionManager.addListener while it is open.
 */
package talrenex;

/** Told of each execution of the session. */
public interface ExecutionListener {
	void onExecution( ExecutionEvent event);
}
