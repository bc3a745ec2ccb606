/*
 * Implements the advisor panel feature and keeps the client it was made for, which getClient hands
 * back.
 */
package jfa.ui;

import jclient.ClientApp;

/**
 * Makes the advisor's account panel for the session's client.
 */
public class JfaPanelFactory implements JfaPanel {
	private final ClientApp m_client;

	public JfaPanelFactory( ClientApp pClient) {
		m_client = pClient;
	}

	public ClientApp getClient() { return m_client; }
}
