/*
 * Thread-visible readiness flag for a farm engine, which HmdsEngine sets on logon and clears on
 * close or disconnect.
 */
package rallero;

/**
 * The state of a farm engine as its users see it: ready once the farm answered on the connection
 * (logged on and serving), not ready again when the connection goes.
 */
public class EngineStatus {
	/**
	 * Volatile because the engine's connection thread writes it while other threads read it.
	 */
	private volatile boolean ready;

	public boolean isReady() {
		return ready;
	}

	void setReady(boolean ready) {
		this.ready = ready;
	}
}
