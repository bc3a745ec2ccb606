/*
 * Declares the bracket type with fixed codes and names and BOTH_PRICES; only syvivio can create
 * it.
 */
package syvivio;

/**
 * An order with a profit taker and a stop attached.
 */
public class BracketOrderType extends NamedOrderType {
	BracketOrderType() {
		super("2", "BRACKET", "BRACKET", "Bracket", BOTH_PRICES);
	}
}
