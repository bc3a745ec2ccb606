/*
 * Holds the client application for callers and opens trade log windows through ExecWindow.open.
 */
package talrenex;

import jclient.ClientApp;

/** The trade log feature: its entry in the application's window list, made with the session. */
public class ExecFactory implements OrderExecutor {
	private final ClientApp client;

	public ExecFactory( ClientApp client) {
		this.client = client;
	}

	public ClientApp getClient() {
		return client;
	}

	/** Opens a trade log window: it shows each execution of the session from now on. */
	public ExecWindow open() {
		return ExecWindow.open( null);
	}
}
