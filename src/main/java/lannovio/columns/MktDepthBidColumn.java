package lannovio.columns;

import jcolumn.BidPriceColumn;

/** The bid side of a book window's depth rows. */
public class MktDepthBidColumn extends BidPriceColumn {
	/** guess: the market depth bid column id. */
	public static final int ID = 3001;

	public MktDepthBidColumn() {
		super( ID);
		m_header = ji18n.Language.get( "Mkt_Depth_Bid");
	}
}
