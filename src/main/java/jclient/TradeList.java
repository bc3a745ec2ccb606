/*
 * An unsynchronized list of trades kept in arrival order. addTrade skips trades equal to one
 * already stored, and updateTrade replaces a trade by its order id.
 */
package jclient;

import java.util.ArrayList;
import java.util.List;

/**
 * The trades of a page in the order they were reported.
 */
public class TradeList {

    private final List<SelectionModel> m_trades = new ArrayList<SelectionModel>();

    public void addTrade(SelectionModel trade) {
        if (!m_trades.contains(trade)) {
            m_trades.add(trade);
        }
    }

    /** Replaces the stored trade with the same order id by the updated one. */
    public void updateTrade(SelectionModel trade) {
        for (int i = 0; i < m_trades.size(); i++) {
            // Only the first trade with that id is replaced; if none matches, the trade is
            // appended, so updating an unseen order adds it.
            if (m_trades.get(i).getOrderId() == trade.getOrderId()) {
                m_trades.set(i, trade);
                return;
            }
        }
        m_trades.add(trade);
    }

    public List<SelectionModel> getTrades() {
        // Returns the live list, so callers' changes reach it.
        return m_trades;
    }

    public void clear() {
        m_trades.clear();
    }
}
