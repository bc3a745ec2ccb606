/*
 * Mutable description of a payoff: security type, strike, amount multiplier and product key. The
 * no-argument constructor uses SecType.NONE, a strike of Double.MAX_VALUE, multiplier 1.0 and
 * ProductKey.EMPTY.
 */
package app.risk;

import feature.evrule.ProductKey;

import jfix.SecType;

public class PayoffSpec {

    private ProductKey  evRule;
    private SecType      secType;
    private double          strike;
    /**
     * There is no setter for this, so only the four-argument constructor sets it to something
     * other than 1.0.
     */
    private double          amountMultiplier=1.0;

    public ProductKey getEvRule() {
        return evRule;
    }

    public SecType getSecType() {
        return secType;
    }

    public double getStrike() {
        return strike;
    }

    public double getAmountMultiplier() {
        return amountMultiplier;
    }

    public void setEvRule(ProductKey evRule) {
        this.evRule = evRule;
    }

    public void setSecType(SecType secType) {
        this.secType = secType;
    }

    public void setStrike(double strike) {
        this.strike = strike;
    }

    public PayoffSpec() {
        this(SecType.NONE, Double.MAX_VALUE, 1.0, ProductKey.EMPTY);
    }

    public PayoffSpec(SecType secType, double strike, double amountMultiplier, ProductKey evRule) {
        this.secType    = secType;
        this.strike     = strike;
        this.amountMultiplier = amountMultiplier;
        this.evRule     = evRule;
    }

    public double getEffectiveMultiplier() {
        // Example: with multiplier 100 and a non-empty key that has a bond factor, this gives 1.
        // With ProductKey.EMPTY it gives 100.
        return !ProductKey.isEmpty(evRule) && evRule.hasBondFactor() ? 1 : amountMultiplier;
    }

    public String toString() {
        return "secType=" + this.secType + ", strike=" + this.strike + ", amountMultiplier=" + this.amountMultiplier + ", evRule=" + this.evRule;
    }
}
