/*
 * Logs that all contracts are ready for the owning batch, then passes its callback and name to
 * ReadyDispatcher.
 */
package app.risk;

import jutils.ArrayUtils;

class ReadyNotifier implements Runnable
{
	final ReadyBatch	owner;

	ReadyNotifier(ReadyBatch owner)
	{
		this.owner				= owner;
	}

	@Override public void run()
	{
		ArrayUtils.info("All ec ready for " + owner.name);
		ReadyDispatcher.notifyReady(owner.callback, owner.name);
	}
}
