/*
 * Supplies the table column for a cross order's open/close choice, backed by the CrossOpenClose
 * enum attribute. On init it sets a localized header, and it resets the localized tooltip each
 * time one is requested. Whether a cell can be edited depends on the shared
 * CrossTypeColumn.disabled flag and on whether the liquidity calculation manager is busy.
 */
package jcolumn.cross;

import norrivio.attribs.CrossOpenClose;

import jclient.ClientApp;

import jcolumn.EnumColumn;
import jcolumn.Layout;
import jcolumn.ColumnIds;

import ji18n.Language;

import jtable.basic.TableView;

import jutils.ArrayUtils;

import trader.order.cross.LiquidityCalcManager;

public class CrossOpenCloseColumn extends EnumColumn {

	public CrossOpenCloseColumn() {
		super( CrossOpenClose.INSTANCE, ColumnIds.CROSS);
	}

	@Override
	public void init( ClientApp app, Layout l, int i) {
		super.init( app, l, i);
		setHeader( Language.get( "Cross_Opn_Cls") );
	}

	// Not editable while the liquidity calculation manager reports a calculation
	@Override
	public boolean isEditable(TableView t, Object element) {
		boolean disabled = CrossTypeColumn.disabled;
		try {
			// The manager is looked up by name and cast. If it is missing or of the wrong type,
			// the resulting exception is logged by the catch and the cell is treated as not
			// editable.
			LiquidityCalcManager manager = (LiquidityCalcManager)getApp().getManagers().getManager("LiquidityCalcMgr");
			boolean calculating = manager.isCalculating();
			if (disabled) return calculating;
			if (calculating) return false;
			return super.isEditable(t, element);
		} catch (Exception e) {
			ArrayUtils.logException(e);
			return false;
		} 
	}

	@Override
	public String getToolTip( TableView tv) {
		setToolTip( Language.get( "Cross_Open_Close_Tip") );
		return super.getToolTip( tv);
	}

}
