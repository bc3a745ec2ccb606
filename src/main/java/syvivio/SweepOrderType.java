/*
 * Sets up sweep to fill; its order text reads SWEEP and any entered limit price.
 */
package syvivio;

/**
 * A limit order that takes the liquidity of several venues at once.
 */
public class SweepOrderType extends NamedOrderType {
	SweepOrderType() {
		super("2", "SWEEP", "SWEEP", "Sweep to Fill", LIMIT_PRICE);
	}
}
