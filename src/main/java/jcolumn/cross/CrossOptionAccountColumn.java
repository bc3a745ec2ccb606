/*
 * Supplies the table column for a cross order's option account, backed by the CrossOptionAccount
 * enum attribute. Before each edit, the editor's choices are rebuilt from the full account list
 * and then synced to the row's selection model. Editability follows the same rules as the other
 * cross columns: the shared CrossTypeColumn.disabled flag and the liquidity calculation state.
 */
package jcolumn.cross;

import norrivio.attribs.CrossOptionAccount;

import java.awt.Component;

import jclient.SelectionModel;
import jclient.ClientApp;
import jclient.RowItem;

import jcolumn.EnumColumn;
import jcolumn.Layout;
import jcolumn.ColumnIds;

import ji18n.Language;

import jtable.basic.TableView;

import jutils.ArrayUtils;

import jalrotor.Accounts;

import trader.order.cross.LiquidityCalcManager;

public class CrossOptionAccountColumn extends EnumColumn {

	public CrossOptionAccountColumn() {
		super( CrossOptionAccount.INSTANCE, ColumnIds.CROSS);
	}

	@Override
	public void init( ClientApp app, Layout l, int i) {
		super.init( app, l, i);
		setHeader( Language.get( "Cross_Opt_Acct") );
	}

	@Override
	public void prepareEditor( TableView tv, Object element, Component c, boolean selected) {
		RowItem ri = ( RowItem)element;
		SelectionModel wc = ri.getModel();
		// The choices are repopulated every time the editor is prepared, so the list reflects the
		// accounts that exist at that moment rather than those present when the column was built.
		CrossOptionAccount co = ( CrossOptionAccount)getComponent().getAttribute();
		co.populate( getComponent(), Accounts.getAll() );
		// This runs after populate so the editor can select the row's current value from the fresh
		// choices.
		getComponent().update( wc);
	}

	// Not editable while the liquidity calculation manager reports a calculation
	@Override
	public boolean isEditable( TableView t, Object element) {
		boolean disabled = CrossTypeColumn.disabled;
		try {
			// A failed lookup or cast lands in the catch, which logs it and reports the cell as
			// not editable.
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
	public String getToolTip( TableView tv) {
		setToolTip( Language.get( "Cross_Option_Account_Tip") );
		return super.getToolTip( tv);
	}
}
