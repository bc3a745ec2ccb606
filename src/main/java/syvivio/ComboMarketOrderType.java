/*
 * Sets up the combo market type; it has no price flags, so its order text is its name alone.
 */
package syvivio;

/**
 * A combination order at the market.
 */
public class ComboMarketOrderType extends NamedOrderType {
	ComboMarketOrderType() {
		super("1", "COMBOMKT", "COMBO MKT", "Combo Market", NO_PRICE);
	}
}
