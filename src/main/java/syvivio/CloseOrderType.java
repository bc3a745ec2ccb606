/*
 * Declares the limit-on-close type with fixed codes and names and LIMIT_PRICE; only syvivio can
 * create it.
 */
package syvivio;

/**
 * A limit order for the closing price.
 */
public class CloseOrderType extends NamedOrderType {
	CloseOrderType() {
		super("A", "LOC", "LOC", "Limit on Close", LIMIT_PRICE);
	}
}
