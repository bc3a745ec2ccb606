/*
 * Gives each constant a GenericTicks value fixed at declaration and returned by pmTickTag. Only
 * NONE exists, tied to GenericTicks.MARK_PRICE.
 */
package feature.ctt;

import torlerel.GenericTicks;

/**
 * The kind of bond a market data request is for (NONE for every other contract), with the
 * generic tick its price-mark quotes come in.
 */
public enum BondTypeManager$BondType {
    // guess: without a bond type the quotes are the contract's mark price
    NONE(GenericTicks.MARK_PRICE);

    private final GenericTicks m_pmTickTag;

    BondTypeManager$BondType(GenericTicks pmTickTag) {
        m_pmTickTag = pmTickTag;
    }

    public GenericTicks pmTickTag() {
        return m_pmTickTag;
    }
}
