/*
 * Sets up the market type; with no price flags its order text is MKT.
 */
package syvivio;

/**
 * A market order: filled at the prices the market offers.
 */
public class MarketOrderType extends NamedOrderType {
	MarketOrderType() {
		super("1", "MKT", "MKT", "Market", NO_PRICE);
	}
}
