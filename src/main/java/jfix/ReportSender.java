/*
 * Listener that stores the held description's text in the controller's description cache, keyed by
 * the client contract, when onContract or onError is called.
 */
package jfix;

import feature.description.ContractDescription;
import jclient.Contract2;
import trader.common.data.ContractListener;

class ReportSender implements ContractListener {
	final Contract2 client;
	final ContractDescription description;
	final SecType owner;
	ReportSender(final SecType owner, final Contract2 client, final ContractDescription description) {
		this.owner = owner;
		this.client = client;
		this.description = description;
	}
	@Override
	public void onContract(final Contract2 contract) {
		SecType.app().getController().descriptionCache().put(client, description.getText());
	}
	@Override
	public void onError(final String error) {
		// The error text is ignored, and the same description is cached as on success.
		SecType.app().getController().descriptionCache().put(client, description.getText());
	}
}
