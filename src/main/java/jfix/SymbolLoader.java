/*
 * Sends one GET_MODEL model request for the account through the ClientApp singleton. The method
 * returns nothing and does not wait for a reply.
 */
package jfix;

import jclient.ClientApp;

/**
 * Asks the server for the investment models of an account; the answer (a DimensionBroadcast of
 * GET_MODEL) fills the account's configuration.
 */
final class SymbolLoader {

	private SymbolLoader() {
	}

	static void requestSymbols(String account) {
		ClientApp.instance().send(new ModelRequest(FixDimensionRequest$RequestType.GET_MODEL, account, null, null));
	}
}
