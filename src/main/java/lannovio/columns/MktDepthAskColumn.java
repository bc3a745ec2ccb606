/*
 * Ask price column that shows a DepthRow's own level price and leaves every other row to
 * AskPriceColumn. The header text is looked up by key when the column is built.
 */
package lannovio.columns;

import feature.integratedticket.marketdepth.DepthRow;

import jclient.RowItem;

import jcolumn.AskPriceColumn;

/** The ask side of a book window's depth rows. */
public class MktDepthAskColumn extends AskPriceColumn {
	/** guess: the market depth ask column id. */
	public static final int ID = 3002;

	public MktDepthAskColumn() {
		super( ID);
		m_header = ji18n.Language.get( "Mkt_Depth_Ask");
	}

	/** A depth row shows the price of its level; another row the ask of its contract. */
	@Override
	public Object getValue( RowItem row) {
		return row instanceof DepthRow ? Double.valueOf( row.getPrice()) : super.getValue( row);
	}
}
