/*
 * Sets up the relative type; its order text shows the aux price, then the limit price, when
 * entered.
 */
package syvivio;

/**
 * An order pegged to the bid or ask, offset by an amount.
 */
public class RelativeOrderType extends NamedOrderType {
	RelativeOrderType() {
		super("P", "REL", "REL", "Relative", BOTH_PRICES);
	}
}
