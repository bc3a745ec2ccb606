/*
 * A Runnable that calls its desktop pane's relayoutAll when it runs.
 */
package feature.desktop;

class DesktopRefreshTask implements Runnable {
	final DesktopPane desktop;

	DesktopRefreshTask(DesktopPane desktopPane) {
		this.desktop = desktopPane;
	}

	@Override
	public void run() {
		this.desktop.relayoutAll();
	}
}
