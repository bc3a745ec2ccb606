/*
 * Adapts one account portfolio row to a greek portfolio row, reading each value from the row, its
 * position or its contract at the moment the table asks. known turns values that
 * DebugFlags.isValidValue rejects into NaN. Values with no contract or no market data are also
 * NaN, so their cells stay empty.
 */
package feature.greekportfolio;

import app.risk.DebugFlags;

import jalrotor.portfolio.PortfolioRow;

import jclient.Contract2;

/**
 * A row of the greek portfolio read from a row of the account's portfolio: its position's size,
 * value and price, and the delta of its contract's option model (Contract2.getPositionDelta: 1 a
 * unit without a model). Numbers not known (the model keeps no gamma, vega or theta) are NaN, so
 * their cells stay empty.
 */
class PositionGreekRow implements GreekRow {
    private final PortfolioRow row;

    PositionGreekRow(PortfolioRow row) {
        this.row = row;
    }

    /** The portfolio row's contract; null while it is not known. */
    private Contract2 contract() {
        // The cast requires the portfolio row's contract, when present, to be a Contract2.
        return (Contract2) row.contract();
    }

    private static double known(double value) {
        return DebugFlags.isValidValue(value) ? value : Double.NaN;
    }

    @Override
    public String getDescription() {
        return row.getDescription();
    }

    @Override
    public double getQuantity() {
        return row.getQuantity();
    }

    @Override
    public double getDelta() {
        // A null contract gives NaN before any call is made on it.
        return contract() == null ? Double.NaN : known(contract().getPositionDelta());
    }

    @Override
    public double getGamma() {
        return Double.NaN;
    }

    @Override
    public double getVega() {
        return Double.NaN;
    }

    @Override
    public double getTheta() {
        return Double.NaN;
    }

    @Override
    public double getNetValue() {
        return known(row.getValue());
    }

    @Override
    public double getChangeInNetValue() {
        return known(row.getPosition().getDailyPnl());
    }

    @Override
    public double getMarketPrice() {
        return known(row.getPosition().getMarketPrice());
    }

    @Override
    public double getMarketSize() {
        // Both a missing contract and a contract without market data give NaN, so getMarketData is
        // called only when hasMarketData is true.
        return contract() == null || !contract().hasMarketData() ? Double.NaN : known(contract().getMarketData().getLastSize());
    }

    /** Not known here: nothing in the account's portfolio says what the position adds to the portfolio's greeks. */
    @Override
    public double getImpact() {
        return Double.NaN;
    }
}
