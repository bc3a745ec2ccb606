/*
 * Supplies the table column for a cross order's settling account, backed by the
 * CrossSettlingAccount attribute and given a width of 40. Cells show a value only for rows where
 * the attribute applies, and editing uses a plain text editor that is created lazily. The shared
 * CrossTypeColumn.disabled flag changes three things: the value shown, whether the editor is
 * built, and how editability is decided against the liquidity calculation state.
 */
package jcolumn.cross;

import norrivio.attribs.CrossSettlingAccount;

import javax.swing.table.TableCellEditor;

import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.AttributeColumn;
import jcolumn.Layout;
import jcolumn.ColumnIds;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import jutils.ArrayUtils;

import trader.common.document.DocumentUtils;

import trader.order.cross.LiquidityCalcManager;

public class CrossSettlingAccountColumn extends AttributeColumn {

	/**
	 * Returns a static field that is shared by every instance and set to false in its declaration.
	 */
	@Override
	public boolean isRequired() { return required; }

	public CrossSettlingAccountColumn() {
		super( CrossSettlingAccount.INSTANCE, ColumnIds.CROSS);
		setColumnWidth( 40);
	}

	@Override
	public void init( ClientApp app, Layout l, int i) {
		super.init( app, l, i);
		setHeader( Language.get( "Cross_Acct") );
	}

	@Override
	public Object getValue( RowItem ri) {
	    // When the flag is set, the attribute singleton itself is returned in place of a row
	    // value.
	    Object null_warning = CrossSettlingAccount.INSTANCE;
	    if (!CrossTypeColumn.disabled) {
		CrossSettlingAccount psa = (CrossSettlingAccount)null_warning;
		// Rows where the attribute does not apply get null, so their cell stays empty.
		if( !psa.isApplicable( ri.getModel() ) )
		    return null;
		null_warning = super.getValue( ri);
	    }
	    return null_warning;
	}

	// Not editable while the liquidity calculation manager reports a calculation
	@Override
	public boolean isEditable( TableView t, Object element) {
		boolean disabled = CrossTypeColumn.disabled;
		try {
			// A failed lookup or cast is logged, and the cell is reported as not editable.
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
	    // The text editor is installed once, while the flag is clear, and reused afterward. When
	    // the flag is set, the current editor is returned unchanged, and it may be null.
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
		setToolTip( Language.get( "Cross_Account_Tip") );
		return super.getToolTip( tv);
	}

	/**
	 * This is read by isRequired and is not changed by any code in this class.
	 */
	private static boolean required = false;
}
