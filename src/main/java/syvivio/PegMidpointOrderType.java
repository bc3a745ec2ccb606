/*
 * Sets up the pegged-to-midpoint type; its order text reads PEG MID plus any limit price.
 */
package syvivio;

/**
 * An order pegged to the midpoint of bid and ask.
 */
public class PegMidpointOrderType extends NamedOrderType {
	PegMidpointOrderType() {
		super("P", "PEGMID", "PEG MID", "Pegged to Midpoint", LIMIT_PRICE);
	}
}
