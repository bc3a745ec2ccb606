/*
 * Declares the box limit type with fixed codes and names and LIMIT_PRICE; only syvivio can create
 * it.
 */
package syvivio;

/**
 * A limit order of the box auction.
 */
public class BoxLimitOrderType extends NamedOrderType {
	BoxLimitOrderType() {
		super("2", "BOXLMT", "BOX LMT", "Box Limit", LIMIT_PRICE);
	}
}
