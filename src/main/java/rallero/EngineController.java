/*
 * Wraps one HmdsEngine for the session. Connect, close and the Handler all drive the engine
 * through its connect, disconnect and auto-reconnect flag. The engine's connect only acts from the
 * unconnected state, so each reconnect path disconnects first.
 */
package rallero;

import jclient.ClientApp;

import obtator.jconnection.DisconnectEvent;

/**
 * Connects and closes one farm engine for the session, and hands out the handler that enables,
 * disables and reconnects it.
 */
public class EngineController {
	private final HmdsEngine engine;
	private final Handler handler;

	EngineController(HmdsEngine engine) {
		this.engine = engine;
		this.handler = new Handler(engine);
	}

	/** Connects the engine; with force, a connected engine is connected anew. The request is what asked for it. */
	public void connect(ClientApp client, boolean force, DisconnectEvent request) {
		// A forced connect must disconnect first, because HmdsEngine.connect returns at once
		// unless the engine is unconnected.
		if (force && engine.isConnected()) {
			engine.disconnect();
		}
		engine.connect();
	}

	public void close() {
		// Auto-reconnect is turned off before disconnecting, so that a later onClosed does not
		// call connect again.
		engine.setAutoReconnect(false);
		engine.disconnect();
	}

	public Handler getHandler() {
		return handler;
	}

	/** Enables (connects, reconnecting after a drop) or disables (disconnects) the engine, or reconnects it. */
	public static class Handler {
		private final HmdsEngine engine;

		Handler(HmdsEngine engine) {
			this.engine = engine;
		}

		public void setEnabled(ClientApp client, boolean enabled) {
			// The flag follows the enabled state, so a disabled engine is not reconnected by
			// onClosed.
			engine.setAutoReconnect(enabled);
			if (enabled) {
				engine.connect();
			} else {
				engine.disconnect();
			}
		}

		public void reconnect(ClientApp client) {
			// Disconnect resets the state to unconnected, which is what lets the following connect
			// go ahead.
			engine.disconnect();
			engine.connect();
		}
	}
}
