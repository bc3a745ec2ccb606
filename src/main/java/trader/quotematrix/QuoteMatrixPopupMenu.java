/*
 * Context menu for a quote matrix table: it adds no leading items and appends a configure-panel
 * item after the inherited trailing ones.
 */
package trader.quotematrix;

import java.awt.Point;
import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import feature.configure.plugins.custom.panel.CustomPanelMenuFactory;

import jclient.popup.TablePopup;

import jcolumn.Column;

import trader.action.TradeAction;
import trader.common.tag.LabelKeys;

class QuoteMatrixPopupMenu extends TablePopup {

	@Override
	public QuoteMatrixTable getTable() {
		return (QuoteMatrixTable)super.getTable();
	}
	
	QuoteMatrixPopupMenu(QuoteMatrixTable table, TradeAction action) {
		super(table, action);
	}

	@Override
	protected void addLeadingItems() {
		return;
	}
	
	@Override
	protected void addTrailingItems() {
		super.addTrailingItems();
		addItem(getOrCreateMenuItem());
	}

	private JMenuItem menuItem;
	
	/**
	 * The item is built once from the page's context and reused on later openings until destroy
	 * clears it. The table's page must be a QuoteMatrixPage.
	 */
	private JMenuItem getOrCreateMenuItem() {
		if(menuItem == null) {
			menuItem = CustomPanelMenuFactory.forContext(((QuoteMatrixPage)getTable().page()).getContext())
					.createMenuItem(LabelKeys.CONFIGURE_PANEL);
		}
		return menuItem;
	}

	@Override
	public void destroy() {
		super.destroy();
		if(menuItem == null)
			return;
		menuItem = null;
	}
	
	protected Column columnAt(Point point) {
		// Builds a synthetic single-click event at the point so the inherited row and column
		// lookups, which take events, can be reused.
		MouseEvent e = new MouseEvent(getTable(), MouseEvent.MOUSE_CLICKED, 
				System.currentTimeMillis(), 
				0, point.x, point.y, 1, false);
		int row = getRowIndex(e);
		int col = getColumnIndex(e);
		return getColumn(row, col);
	}
}
