/*
 * Sets up the cross type, stored as CROSS, with a limit price in its text.
 */
package syvivio;

/**
 * A cross: two sides matched by the firm.
 */
public class CrossOrderType extends NamedOrderType {
	CrossOrderType() {
		super("2", "CROSS", "CROSS", "Cross", LIMIT_PRICE);
	}
}
