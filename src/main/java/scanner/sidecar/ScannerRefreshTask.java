/*
 * Runnable that calls pauseUpdates on the owning scanner window.
 */
package scanner.sidecar;

class ScannerRefreshTask implements Runnable {

	final SidecarScannerWindow owner;

	ScannerRefreshTask(SidecarScannerWindow instance) {
		owner = instance;
	}

	@Override
	public void run() {
		owner.pauseUpdates();
	}

}
