/*
 * A Runnable whose run refreshes the context of the description it holds. It also keeps the owner
 * type and contract it was built with, in final package-visible fields.
 */
package jfix;

import feature.description.Description;

import jclient.Contract2;

/**
 * Told when the underlying of a described contract is resolved: the description, which showed a
 * pending underlying row, is built again.
 */
class UnderlyingStateListener implements Runnable {
	final SecType owner;
	final Contract2 contract;
	final Description description;

	UnderlyingStateListener(SecType owner, Contract2 contract, Description description) {
		this.owner = owner;
		this.contract = contract;
		this.description = description;
	}

	@Override
	public void run() {
		description.context().refresh();
	}
}
