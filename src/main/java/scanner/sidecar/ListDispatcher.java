/*
 * Runnable that asks the SidecarScannerWindow entries of its list to reload their controllers, in
 * list order; with SidecarManager.bypassChecks set it stops after the first.
 */
package scanner.sidecar;

import java.util.List;

class ListDispatcher implements Runnable {

	final List windows;
	final SidecarTemplateRefreshTask host;

	ListDispatcher(SidecarTemplateRefreshTask host, List windows) {
		this.host = host;
		this.windows = windows;
	}

	@Override
	public void run() {
		final boolean ai = SidecarManager.bypassChecks;
		// The raw list is cast unchecked, so a non-window element fails with ClassCastException
		// when reached.
		for (SidecarScannerWindow window : (List<SidecarScannerWindow>) this.windows) {
			window.reloadController();
			if (ai) {
				break;
			}
		}
	}
}
