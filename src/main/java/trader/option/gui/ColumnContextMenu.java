/*
 * Popup menu for the option chain table that works out which column a mouse event falls on. It
 * converts the view column to a model column and looks that column up in the row model's column
 * entries.
 */
package trader.option.gui;

import java.awt.event.MouseEvent;

import javax.swing.JMenuItem;

import jclient.popup.TablePopup;

import jcolumn.Column;

import pelbetec.selection.Context;

import trader.option.data.OptionPairTable;

final class ColumnContextMenu  extends TablePopup {	
	
	private final OptionChainTable table;
	private final OptionPairTable rowModel;
	
	public ColumnContextMenu( OptionChainTable table, final OptionPairTable rowModel, JMenuItem menu, Context context) {
		super(table, menu, context);
		this.table = table;
		this.rowModel = rowModel;
	}
	
	@Override protected Column columnAt(MouseEvent evt) {		
		int y = evt.getY();
		int x = table.columnAtPoint(evt.getPoint());
		int rh = table.getRowHeight(-1);
		if ( x >= 0 ) x = table.convertColumnIndexToModel(x);
		if ( x >= 0 ) {
			Column col = rowModel.getColumnEntry(x).getColumn();
			// Description columns answer anywhere. Other columns answer only below the height
			// returned for row -1; with a height of 20, a click at y 15 gives null.
			if ( col instanceof SimpleDescriptionColumn || y > rh)
				return col;
		}
		return null;
	}
	
	/**
	 * Header events never resolve to a column here.
	 */
	@Override protected Column headerColumnAt(MouseEvent evt) { return null; }
}
