package jcolumn;

import jclient.OrderDetails;
import jclient.RowItem;

/** The bid price of the row's contract. */
public class BidPriceColumn extends TickerColumn implements PriceColumn {
    /** guess: no file gives the bid price column's id; 1 is a column an option chain shows for its calls only (OptionChainTable2), so the next free one after the ask's. */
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
        return d == null || d.getBid() == OrderDetails.NO_PRICE ? null : d.getBid();
    }
}
