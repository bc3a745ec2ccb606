/*
 * Receives the model's busy state as it changes.
 */
package talrenex;

/** Told while the trade log's model is busy taking a batch of executions. */
public interface ExecStatusListener {
	void setBusy( boolean busy);
}
