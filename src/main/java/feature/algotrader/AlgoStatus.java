/*
 * Four states of an algo; only RUNNING counts as running.
 */
package feature.algotrader;

/**
 * Where an algo stands: not started yet, running, paused by one of its conditions, or done. Its
 * conditions can be changed while it does not run.
 */
public enum AlgoStatus {
	NOT_STARTED, RUNNING, PAUSED, DONE;

	public boolean isRunning() {
		// PAUSED is not running, so condition rows become editable again while paused.
		return this == RUNNING;
	}
}
