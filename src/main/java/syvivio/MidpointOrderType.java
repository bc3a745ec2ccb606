/*
 * Sets up the midpoint type; its order text adds any entered limit price.
 */
package syvivio;

/**
 * An order priced at the midpoint of bid and ask.
 */
public class MidpointOrderType extends NamedOrderType {
	MidpointOrderType() {
		super("P", "MIDPX", "MIDPX", "Midpoint", LIMIT_PRICE);
	}
}
