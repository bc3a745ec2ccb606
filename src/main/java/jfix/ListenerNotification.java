/*
 * Runnable that carries an account, a listener and the account's model names. When it runs, it
 * passes the account's name and the names to the listener.
 */
package jfix;

import java.util.Set;

import jalrotor.models.ModelsListener;

/**
 * Hands an account's model names to a listener that asked for them once they arrived; run on the event thread.
 */
class ListenerNotification implements Runnable {
	final AccountConfig owner;
	final ModelsListener listener;
	final Set<String> symbols;

	ListenerNotification(AccountConfig owner, ModelsListener listener, Set<String> symbols) {
		this.owner = owner;
		this.listener = listener;
		this.symbols = symbols;
	}

	@Override
	public void run() {
		// The account name is looked up from the owner at run time, not when the notification is
		// built.
		listener.onModels(AccountConfig.getNameOf(owner), symbols);
	}
}
