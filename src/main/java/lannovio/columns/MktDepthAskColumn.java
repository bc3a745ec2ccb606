package lannovio.columns;

import jcolumn.AskPriceColumn;

/** The ask side of a book window's depth rows. */
public class MktDepthAskColumn extends AskPriceColumn {
	/** guess: the market depth ask column id. */
	public static final int ID = 3002;

	public MktDepthAskColumn() {
		super( ID);
		m_header = ji18n.Language.get( "Mkt_Depth_Ask");
	}
}
