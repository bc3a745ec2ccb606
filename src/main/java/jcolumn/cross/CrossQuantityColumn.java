/*
 * Supplies the table column for a cross order's quantity, backed by the CrossQuantity attribute.
 * Editing uses a numeric text editor that is created on first demand and then reused. The shared
 * CrossTypeColumn.disabled flag decides whether that editor is built at all, and together with the
 * liquidity calculation state it decides whether a cell is editable.
 */
package jcolumn.cross;

import norrivio.attribs.CrossQuantity;

import javax.swing.table.TableCellEditor;

import jclient.ClientApp;

import jcolumn.AttributeColumn;
import jcolumn.Layout;
import jcolumn.ColumnIds;

import ji18n.Language;

import jtable.basic.MiscCellEditor;
import jtable.basic.TableView;

import jutils.ArrayUtils;

import trader.common.document.DocumentUtils;

import trader.order.cross.LiquidityCalcManager;

public class CrossQuantityColumn extends AttributeColumn {

    public CrossQuantityColumn() {
        super( CrossQuantity.INSTANCE, ColumnIds.CROSS);
        setAlignment( 4);
    }

    @Override
    public void init( ClientApp app, Layout l, int i) {
        // Only the header is set here; init does not call the superclass init.
        setHeader( Language.get( "Cross_Qty") );
    }

    // Not editable while the liquidity calculation manager reports a calculation
    @Override
    public boolean isEditable(TableView t, Object element) {
	boolean disabled = CrossTypeColumn.disabled;
	try {
	    // Any exception from the lookup or cast is logged, and the cell is reported as not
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
    public TableCellEditor getCellEditor( TableView tv, Object tul) {
        // When the flag is clear, a numeric editor is installed only if none exists, and the
        // superclass then supplies the editor. When the flag is set, the stored editor is returned
        // as it stands, which is null if no editor has been created yet.
        TableCellEditor tce = getEditor();
	if (!CrossTypeColumn.disabled) {
	    if( tce == null )
		setEditor( new MiscCellEditor( DocumentUtils.createNumericDocument( 10, false ) ) );
	    tce = super.getCellEditor( tv, tul);
	}
        return tce;
    }

    @Override
    public String getToolTip( TableView tv) {
        setToolTip( Language.get( "Cross_Quantity_Tip") );
        return super.getToolTip( tv);
    }

}
