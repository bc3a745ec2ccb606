/*
 * Sets up the market-to-limit type; it takes no price, so its order text is MTL alone.
 */
package syvivio;

/**
 * Sent as a market order; what is not filled at once rests as a limit order.
 */
public class MarketToLimitOrderType extends NamedOrderType {
	MarketToLimitOrderType() {
		super("K", "MTL", "MTL", "Market to Limit", NO_PRICE);
	}
}
