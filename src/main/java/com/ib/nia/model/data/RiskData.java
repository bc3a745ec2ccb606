/*
 * Four fixed sensitivities for one unit of a contract, plus one shared instance for contracts that
 * move one for one with the underlying.
 */
package com.ib.nia.model.data;

/**
 * The risk of one unit of a contract as the option model values it: the change of its value with
 * the underlying's price (delta, gamma), with the volatility (vega, per 1.00 of volatility) and
 * with time (theta, per year). An underlying has delta 1 and no other risk.
 */
public final class RiskData {

    /**
     * One instance is shared by all callers; since it never changes, handing it out freely is
     * fine.
     */
    public static final RiskData UNDERLYING = new RiskData(1, 0, 0, 0);

    private final double delta;
    private final double gamma;
    private final double vega;
    private final double theta;

    public RiskData(double delta, double gamma, double vega, double theta) {
        this.delta = delta;
        this.gamma = gamma;
        this.vega = vega;
        this.theta = theta;
    }

    public double getDelta() {
        return delta;
    }

    public double getGamma() {
        return gamma;
    }

    public double getVega() {
        return vega;
    }

    public double getTheta() {
        return theta;
    }
}
