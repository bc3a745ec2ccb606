/*
 * Pairs an account code with its own copy of a position list.
 */
package portfolio;

import java.util.ArrayList;
import java.util.List;

import app.risk.DebugFlags;

/**
 * A portfolio as it was loaded for an account: the account's code and its positions.
 */
public class PortfolioData {
    private final String m_account;
    private final List<DebugFlags> m_positions;

    public PortfolioData(String account, List<DebugFlags> positions) {
        m_account = account;
        // The positions are copied into a new list, so later changes to the caller's list do not
        // show here. A null list throws.
        m_positions = new ArrayList<DebugFlags>(positions);
    }

    public String getAccount() { return m_account; }
    /**
     * Returns the held list itself, so any change made through it changes this object.
     */
    public List<DebugFlags> getPositions() { return m_positions; }
}
