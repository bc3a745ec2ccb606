/*
 * Sets up the trailing stop; its order text reads TRAIL and the aux price.
 */
package syvivio;

/**
 * A stop order whose stop price trails the market.
 */
public class TrailingStopOrderType extends NamedOrderType {
	TrailingStopOrderType() {
		super("3", "TRAIL", "TRAIL", "Trailing Stop", AUX_PRICE);
	}
}
