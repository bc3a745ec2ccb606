/*
 * Non-aggregating portfolio view limited to IB: positions come from the contract's IB side, and
 * deserialization returns the shared IB_ONLY constant.
 */
package belvalio;

import app.risk.DebugFlags;

import jalrotor.PortfolioType;

import jclient.Contract2;

class IBPortfolioOnly extends NoAggregation {

    public Object readResolve() {
        return IB_ONLY;
    }

    @Override
    protected DebugFlags getPosition(Contract2 contract) {
        return contract.getPortfolioPair().getIbPosition();
    }

    @Override
    public PortfolioType getPortfolioType() {
        return PortfolioType.IB;
    }
}
