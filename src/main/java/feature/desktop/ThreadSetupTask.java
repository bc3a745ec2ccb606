/*
 * When run, enables FontUtils and then refreshes it. The desktop pane it holds is not used by run.
 */
package feature.desktop;

import trader.common.FontUtils;

class ThreadSetupTask implements Runnable {
	final DesktopPane desktop;

	ThreadSetupTask(DesktopPane desktopPane) {
		this.desktop = desktopPane;
	}

	@Override
	public void run() {
		FontUtils.setEnabled( true );
		FontUtils.refresh();
	}
}
