package veldaren.sidecar;

/**
 * Calls pack on the sidecar
 */
class PackTask implements Runnable {

	final SidecarWindow sidecar;

	PackTask(SidecarWindow sidecar) {
		this.sidecar = sidecar;
	}

	@Override
	public void run() {
		// This goes through the overridden pack, so it animates instead of sizing the window at
		// once.
		sidecar.pack();
	}

}
