/*
 * Sets up the pegged-to-best type; its order text reads PEG BEST and the limit price.
 */
package syvivio;

/**
 * An order pegged to the best price of the venues.
 */
public class PegBestOrderType extends NamedOrderType {
	PegBestOrderType() {
		super("P", "PEGBEST", "PEG BEST", "Pegged to Best", LIMIT_PRICE);
	}
}
