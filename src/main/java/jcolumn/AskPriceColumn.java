/*
 * Ticker column that reads the ask from the row's order details and right-aligns it under a
 * localized header.
 */
package jcolumn;

import jclient.OrderDetails;
import jclient.RowItem;

/** The ask price of the row's contract. */
public class AskPriceColumn extends TickerColumn implements PriceColumn {
    /** The area a mouse hotkey on an ask is bound to (a buy at the ask: OptionChainHotkeyMgr, BookHotkeyMgr). */
    public static final int ID = 5;

    public AskPriceColumn() {
        this(ID);
    }

    protected AskPriceColumn(int id) {
        super(id, id);
        m_header = ji18n.Language.get("Ask_Price");
        m_alignment = javax.swing.SwingConstants.RIGHT;
    }

    @Override
    public Object getValue(RowItem row) {
        OrderDetails d = getOrderDetails(row);
        // NO_PRICE or missing details give null, so the cell shows nothing rather than the marker
        // value.
        return d == null || d.getAsk() == OrderDetails.NO_PRICE ? null : d.getAsk();
    }
}
