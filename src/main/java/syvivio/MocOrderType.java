/*
 * Sets up the market-on-close type; it has no price flags, so its order text is MOC.
 */
package syvivio;

/**
 * A market order for the closing price.
 */
public class MocOrderType extends NamedOrderType {
	MocOrderType() {
		super("5", "MOC", "MOC", "Market on Close", NO_PRICE);
	}
}
