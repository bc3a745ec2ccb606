/*
 * Sets up relative on close; its order text shows both the aux and the limit price.
 */
package syvivio;

/**
 * A relative order for the closing price.
 */
public class RelativeCloseOrderType extends NamedOrderType {
	RelativeCloseOrderType() {
		super("A", "RELCLS", "REL CLS", "Relative on Close", BOTH_PRICES);
	}
}
