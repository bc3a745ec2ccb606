/*
 * Runnable, queued by SidecarManager.notifyListeners through ArrayUtils.runLater, that calls
 * onResponse on the manager's registered TimeFlags listeners, in the HashSet's unspecified order.
 */
package scanner.sidecar;

import java.util.Set;

class ResponseNotifier implements Runnable {

	final SidecarManager manager;

	ResponseNotifier(SidecarManager manager) {
		this.manager = manager;
	}

	@Override
	public void run() {
		final boolean ai = SidecarManager.bypassChecks;
		for (TimeFlags listener : (Set<TimeFlags>) SidecarManager.getListeners(this.manager)) {
			listener.onResponse();
			if (ai) {
				break;
			}
		}
	}
}
