/*
 * Sets up the default type; with no price flags its order text is just Default.
 */
package syvivio;

/**
 * The type an order takes from the order settings; it has no code of its own.
 */
public class DefaultOrderType extends NamedOrderType {
	DefaultOrderType() {
		super("", "", "Default", "Default", NO_PRICE);
	}
}
