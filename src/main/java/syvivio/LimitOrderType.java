/*
 * Sets up the plain limit type; its order text reads LMT and the limit price.
 */
package syvivio;

/**
 * A limit order: filled at the limit price or better.
 */
public class LimitOrderType extends NamedOrderType {
	LimitOrderType() {
		super("2", "LMT", "LMT", "Limit", LIMIT_PRICE);
	}
}
