/*
 * Holds the ClientApp it was created with and hands it back through getClient. The reference is
 * final, so the feature stays tied to that one session.
 */
package lannovio;

import jclient.ClientApp;

import trader.common.factory.FeatureTab;

/**
 * The market depth (book) windows' feature of a session: its entry in the application's window
 * list (ApplicationComponents.getBook()), made with the session.
 */
public class ScannerTabPanel implements FeatureTab {
	private final ClientApp client;

	public ScannerTabPanel( ClientApp client) {
		this.client = client;
	}

	public ClientApp getClient() {
		return client;
	}
}
