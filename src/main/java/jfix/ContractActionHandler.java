/*
 * Carries an account's model names to a listener as a Runnable, so the call can be posted to the
 * event thread.
 */
package jfix;

import java.util.Set;

import jalrotor.models.ModelsListener;

/**
 * Hands an account's model names to a listener that asked for them when they were loaded already; run on the event thread.
 */
class ContractActionHandler implements Runnable {
	final AccountConfig owner;
	final ModelsListener listener;
	final Set<String> symbols;

	ContractActionHandler(AccountConfig owner, ModelsListener listener, Set<String> symbols) {
		this.owner = owner;
		this.listener = listener;
		this.symbols = symbols;
	}

	@Override
	public void run() {
		// The name comes from AccountConfig.getNameOf when the task runs, not when it is built.
		listener.onModels(AccountConfig.getNameOf(owner), symbols);
	}
}
