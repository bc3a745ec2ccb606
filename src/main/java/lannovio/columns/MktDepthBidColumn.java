/*
 * Bid price column that shows a DepthRow's own level price and leaves every other row to
 * BidPriceColumn. The header text is looked up by key when the column is built.
 */
package lannovio.columns;

import feature.integratedticket.marketdepth.DepthRow;

import jclient.RowItem;

import jcolumn.BidPriceColumn;

/** The bid side of a book window's depth rows. */
public class MktDepthBidColumn extends BidPriceColumn {
	/** guess: the market depth bid column id. */
	public static final int ID = 3001;

	public MktDepthBidColumn() {
		super( ID);
		m_header = ji18n.Language.get( "Mkt_Depth_Bid");
	}

	/** A depth row shows the price of its level; another row the bid of its contract. */
	@Override
	public Object getValue( RowItem row) {
		return row instanceof DepthRow ? Double.valueOf( row.getPrice()) : super.getValue( row);
	}
}
