/*
 * Runnable that makes AccountConfig.clientAccess() load the configuration named by its owner.
 */
package jfix;

class CallbackTask implements Runnable {
	final AccountConfig owner;
	CallbackTask(AccountConfig config) {
		owner = config;
	}
	@Override
	public void run() {
		// The name is looked up only when the task runs.
		AccountConfig.clientAccess().load(AccountConfig.getNameOf(owner));
	}
}
