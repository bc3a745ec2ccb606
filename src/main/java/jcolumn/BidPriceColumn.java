/*
 * Ticker column that reads the bid from the row's order details and right-aligns it under a
 * localized header; the id doubles as the title id.
 */
package jcolumn;

import jclient.OrderDetails;
import jclient.RowItem;

/** The bid price of the row's contract. */
public class BidPriceColumn extends TickerColumn implements PriceColumn {
    /** The area a mouse hotkey on a bid is bound to (a sell at the bid: OptionChainHotkeyMgr, BookHotkeyMgr). */
    public static final int ID = 4;

    public BidPriceColumn() {
        this(ID);
    }

    protected BidPriceColumn(int id) {
        super(id, id);
        m_header = ji18n.Language.get("Bid_Price");
        m_alignment = javax.swing.SwingConstants.RIGHT;
    }

    @Override
    public Object getValue(RowItem row) {
        OrderDetails d = getOrderDetails(row);
        // Missing details or a bid equal to NO_PRICE give null, leaving the cell empty.
        return d == null || d.getBid() == OrderDetails.NO_PRICE ? null : d.getBid();
    }
}
