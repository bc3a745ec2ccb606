/*
 * Binds a scanner template to a panel through the application's SidecarManager. A template that
 * isn't shared is only registered for the panel. A shared one is first resolved by the record
 * store; that result is then registered, bound to the panel's tab, and turned into the tab's
 * content.
 */
package scanner.sidecar;

import jclient.ClientApp;

import scanner.sidecar.vehicle.SidecarScannerTemplate;

public class SidecarRequests {

	private static SidecarManager getSidecarMgr() {
		return ClientApp.getInstance().getSidecarManager();
	}

	/**
	 * Registers the template for the panel, binds it to the panel's tab and
	 * sets the tab content.
	 */
	public static void dispatchRequest(SidecarScannerPanel panel, SidecarScannerTemplate r1)
	{
		SidecarScannerTemplate sent = r1;
		
		final boolean ai = SidecarManager.bypassChecks;
		if (!ai) {
			if (!r1.isShared()) {
				ClientApp.getInstance().getSidecarManager().getRecordStore().register(r1, panel);
				return;
			}
			sent = getSidecarMgr().getRecordStore().resolve(r1);
		}
		
		getSidecarMgr().getRecordStore().register(sent, panel);
		getSidecarMgr().bindTemplate(panel.getTab().getTab2(), panel.getTab(), sent);

		// buildContent falls back to SidecarScannerContent.DEFAULT when the sidecar isn't ready or
		// the template yields no top scan types.
		panel.getTab().setContent(getSidecarMgr().buildContent(sent));
		
		if (ai) {
			ClientApp.getInstance().getSidecarManager().getRecordStore().register(r1, panel);
		}
	}
}
