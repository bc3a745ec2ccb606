/*
 * Describes one order of a portfolio hedge and never changes once built; HedgeService reads it
 * both to send the request and to report back.
 */
package feature.hedgesvc;

import jclient.Contract2;

/**
 * One order of a portfolio hedge: the account, the contract, the position hedged and the side
 * (FIX Side: 1 buy, 2 sell) of the order that hedges it.
 */
public class HedgeOrder {
    private final String m_account;
    private final Contract2 m_contract;
    private final double m_position;
    private final char m_side;

    public HedgeOrder(String account, Contract2 contract, double position, char side) {
        m_account = account;
        m_contract = contract;
        // The position is signed, but the side sets the direction: only its absolute value goes
        // out.
        m_position = position;
        // Holds the FIX side character, '1' or '2', which is sent unchanged in tag 54.
        m_side = side;
    }

    public String getAccount() { return m_account; }
    public Contract2 getContract() { return m_contract; }
    public double getPosition() { return m_position; }
    public char getSide() { return m_side; }
}
