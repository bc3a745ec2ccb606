/*
 * Sets up the hidden type; its order text adds any entered limit price.
 */
package syvivio;

/**
 * A limit order not shown in the book.
 */
public class HiddenOrderType extends NamedOrderType {
	HiddenOrderType() {
		super("2", "HID", "HID", "Hidden", LIMIT_PRICE);
	}
}
