/*
 * Passes every tab event, whatever its type, to the panel through the static forwardWinTabEvent;
 * it does no filtering of its own.
 */
package feature.tape.ui;

import veldaren.wintab.WinTabEvent;
import veldaren.wintab.WinTabListener;

/** Hands the tab's events to its tape panel. */
class PanelWinTabListener implements WinTabListener {

	final TimeSalesPanel panel;

	PanelWinTabListener(TimeSalesPanel panel) {
		this.panel = panel;
	}

	@Override
	public void onWinTabEvent(WinTabEvent event) {
		TimeSalesPanel.forwardWinTabEvent(panel, event);
	}
}
