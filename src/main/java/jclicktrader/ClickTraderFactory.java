/*
 * Keeps the ClientApp session it was constructed with in a final field and declares no method of
 * its own.
 */
package jclicktrader;

import jclient.ClientApp;

/**
 * Makes the click trader feature of a session; ApplicationFactory registers it with its feature
 * tabs.
 */
public class ClickTraderFactory implements ClickTrader
{
	/** The session the feature belongs to. */
	private final ClientApp client;

	public ClickTraderFactory( ClientApp client) {
		this.client = client;
	}
}
