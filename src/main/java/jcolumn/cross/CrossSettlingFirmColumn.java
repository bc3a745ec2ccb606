/*
 * Supplies the table column for a cross order's clearing firm, backed by the CrossSettlingFirm
 * attribute and given a width of 40. Only rows where the attribute applies show a value, and edits
 * go through a lazily built text editor. Like the other cross columns, its displayed value, its
 * editor creation and its editability all depend on the shared CrossTypeColumn.disabled flag, and
 * editability also depends on the liquidity calculation state.
 */
package jcolumn.cross;

import norrivio.attribs.CrossSettlingFirm;

import javax.swing.table.TableCellEditor;

import jclient.ClientApp;
import jclient.RowItem;
import jclient.SelectionModel;

import jcolumn.AttributeColumn;
import jcolumn.Layout;
import jcolumn.ColumnIds;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import jutils.ArrayUtils;

import trader.common.document.DocumentUtils;

import trader.order.cross.LiquidityCalcManager;

public class CrossSettlingFirmColumn extends AttributeColumn {

	public CrossSettlingFirmColumn() {
		super( CrossSettlingFirm.INSTANCE, ColumnIds.CROSS);
		setColumnWidth( 40);
	}

	@Override
	public void init( ClientApp app, Layout l, int i) {
		super.init( app, l, i);
		setHeader( Language.get( "Cross_Clearing") );
	}

	@Override
	public Object getValue( RowItem element) {
		// When the flag is set, the attribute singleton is returned instead of the row's value.
		Object psa = CrossSettlingFirm.INSTANCE;
	    if (!CrossTypeColumn.disabled) {
		CrossSettlingFirm ts = (CrossSettlingFirm)psa;
		SelectionModel wc = element.getModel();
		// Rows where the attribute does not apply return null, leaving the cell blank.
		if (!ts.isApplicable(wc))
		    return null;
		return super.getValue(element);
	    }
	    return psa;
	}

	// Not editable while the liquidity calculation manager reports a calculation
	@Override
	public boolean isEditable( TableView t, Object element) {
		boolean disabled = CrossTypeColumn.disabled;
		try {
			// Any exception from the lookup or cast is logged, and the cell is reported as not
			// editable.
			LiquidityCalcManager manager = ( LiquidityCalcManager)getApp().getManagers().getManager( "LiquidityCalcMgr");
			boolean calculating = manager.isCalculating();
			if( disabled )
				return calculating;
			if( calculating )
				return false;
			return super.isEditable( t, element);
		}
		catch( Exception e) { ArrayUtils.logException( e); return false; }
	}

	@Override
	public TableCellEditor getCellEditor( TableView tv, Object tul) {
	    // The editor is created only on the first call made while the flag is clear. When the flag
	    // is set, whatever editor is already stored is returned, possibly null.
	    TableCellEditor null_warning = getEditor();
	    if (!CrossTypeColumn.disabled) {
		if( null_warning == null )
		    setEditor( new MiscCellEditor( DocumentUtils.createTextDocument() ) );
		null_warning = super.getCellEditor( tv, tul);
	    }
	    return null_warning;
	}

	@Override
	public String getToolTip( TableView tv) {
		setToolTip( Language.get( "Cross_Clearing_Tip") );
		return super.getToolTip( tv);
	}

}
