/*
 * Shows a query message through the owning manager, then passes it to that manager's message
 * listener if one is registered.
 */
package cybezo.histogram;

import solleza.delayed.DelayedMessageListener;

import jutils.ArrayUtils;

class DelayedMessageTask implements Runnable {
	final String message;
	final DelayedQueryCallback owner;

	DelayedMessageTask(final DelayedQueryCallback queryCallback, final String message) {
		owner = queryCallback;
		this.message = message;
	}


	@Override
	public void run() {
		final boolean z = IndicativeContractResolver.isTestMode;
		if (!z) {
			// Outside test mode, an empty message or a missing listener ends the task before
			// anything is shown or passed on.
			if (!ArrayUtils.isNotEmpty(message)) {
				return;
			}
			owner.owner.showMessage(message);
		}
		DelayedMessageListener tooltips = HmdsQueryManager.getMessageListener(owner.owner);
		if (!z) {
			if (tooltips == null) {
				return;
			}
			tooltips = HmdsQueryManager.getMessageListener(owner.owner);
		}
		tooltips.onMessage(message);
	}
}
