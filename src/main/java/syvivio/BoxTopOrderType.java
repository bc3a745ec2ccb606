/*
 * Declares the box top type with fixed codes and names and NO_PRICE; only syvivio can create it.
 */
package syvivio;

/**
 * A market order whose rest becomes a limit order at the filled price.
 */
public class BoxTopOrderType extends NamedOrderType {
	BoxTopOrderType() {
		super("K", "BOXTOP", "BOX TOP", "Box Top", NO_PRICE);
	}
}
