/*
 * Delivers one sec def result to the listener's host. With no old contract it is a plain new
 * contract; otherwise it is a rollover from the old contract to the new one.
 */
package cybezo.histogram;

import jclient.Contract2;

class SecDefResultTask implements Runnable {
	final Contract2 oldContract;
	final Contract2 newContract;
	final SecDefRolloverListener owner;

	SecDefResultTask(final SecDefRolloverListener listener, final Contract2 oldContract, final Contract2 newContract) {
		owner = listener;
		this.oldContract = oldContract;
		this.newContract = newContract;
	}

	@Override
	public void run() {
		final boolean z = IndicativeContractResolver.isTestMode;
		if (!z) {
			if (oldContract == null) {
				SecDefRolloverListener.getHost(owner).onContract(newContract);
				if (!z) {
					return;
				}
			}
		}
		SecDefRolloverListener.getHost(owner).onRollover(newContract, oldContract);
	}
}
