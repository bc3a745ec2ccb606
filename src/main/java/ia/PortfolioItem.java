/*
 * Pairs a contract with the position held in it; both are fixed at construction and read through
 * plain getters.
 */
package ia;

import jclient.Contract2;

/**
 * An entry of a portfolio: the contract and the position held in it (negative when short).
 */
public class PortfolioItem {

    private final Contract2 m_contract;
    private final double m_position;

    public PortfolioItem(Contract2 contract, double position) {
        m_contract = contract;
        m_position = position;
    }

    public Contract2 contract() {
        return m_contract;
    }

    public double position() {
        return m_position;
    }
}
