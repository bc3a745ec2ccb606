/*
 * Popup-menu hotkey action that opens an alert for the selected portfolio row. perform records the
 * popup's bounds with SearchRecorder2 under AlertWindow and then calls the table's onAlert. The
 * action accepts a selection only when the first primary entry's contract supports alerts. It is
 * permitted only when the ALERT feature is enabled.
 */
package jalrotor.portfolio;

import feature.search.recorder.SearchRecorder2;
import feature.selector.IconRegistry;

import java.awt.Component;
import java.awt.Rectangle;

import jclient.ApplicationMode;
import jclient.ClientApp;

import pelbetec.HotkeyAction;
import pelbetec.selection.SelectionContext;
import pelbetec.selection.SelectionFilter;
import pelbetec.selection.SelectionState;

import trader.alert.AlertWindow;
import trader.common.tag.LabelKeys;

class PortfolioPopupMenuAlertAction extends HotkeyAction implements SelectionFilter {

	final PortfolioPopupMenu menu;

	PortfolioPopupMenuAlertAction(final PortfolioPopupMenu menu) {
		super(LabelKeys.ALERT.key(), true, ApplicationMode.FINANCIAL_DATA);
		this.menu = menu;
	}

	@Override
	public void perform(ClientApp cl, Component source) {
		// The bounds are copied into a new Rectangle before they are recorded.
		SearchRecorder2.record(AlertWindow.class, new Rectangle(PortfolioPopupMenu.getPopupMenuManager(menu).getBounds()));
		menu.portfolioTable.onAlert();
	}

	@Override
	public boolean accepts(SelectionContext sc) {
		// A null or empty primary selection yields false, and only element 0 is checked, so a
		// mixed selection is judged by its first entry.
		SelectionState[] cc = sc.getPrimary();
		if ( cc==null ) {
			return false;
		}
		if ( cc.length>0 ) {
			if ( cc[0].getTicker().getContract().supportsAlerts() ) 
				return true;
		}
		return false;
		
	}

	@Override
	public boolean isPermitted(SelectionContext sc) {
		return getApp().getFeatureSet().isEnabled(IconRegistry.ALERT);
	}

}
