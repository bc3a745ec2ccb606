/*
 * Immutable holder pairing a contract's two positions; each is kept exactly as passed, null
 * included.
 */
package jclient;

import app.risk.DebugFlags;

/** A contract's position in the IB portfolio and in the away portfolio (Contract2.getPortfolioPair()). */
public class PortfolioPair {

    /**
     * Positions are typed as DebugFlags, the same type PositionDialog gets back from a portfolio
     * lookup.
     */
    private final DebugFlags m_ibPosition;
    private final DebugFlags m_awayPosition;

    public PortfolioPair(DebugFlags ibPosition, DebugFlags awayPosition) {
        m_ibPosition = ibPosition;
        m_awayPosition = awayPosition;
    }

    public DebugFlags getIbPosition() {
        return m_ibPosition;
    }

    public DebugFlags getAwayPosition() {
        return m_awayPosition;
    }
}
