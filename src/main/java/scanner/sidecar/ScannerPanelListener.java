/*
 * Panel listener with order 5 that gets its header from SidecarScannerWindow.createUpdaterFor when
 * bound and updates it on each refresh; show and hide do nothing.
 */
package scanner.sidecar;

import feature.desktop.ContentPanel;

import trader.common.ui.PanelListener;

class ScannerPanelListener implements PanelListener {

	private ScannerHeaderPanel header;

	final SidecarScannerWindow owner;

	ScannerPanelListener(SidecarScannerWindow instance) {
		owner = instance;
	}

	@Override
	public int getPanelOrder() {
		return 5;
	}

	@Override
	public void bindPanel(ContentPanel panel) {
		header = SidecarScannerWindow.createUpdaterFor(owner, panel);
	}

	@Override
	public void refreshPanel() {
		// bindPanel must run first, since the header stays null until then.
		header.updateContent();
	}

	@Override
	public void onPanelHide() { }

	@Override
	public void onPanelShow() { }

}
