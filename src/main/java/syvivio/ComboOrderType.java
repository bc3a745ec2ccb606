/*
 * Sets up the combo type, stored as COMBO; its order text adds the limit price.
 */
package syvivio;

/**
 * An order for a combination of contracts.
 */
public class ComboOrderType extends NamedOrderType {
	ComboOrderType() {
		super("2", "COMBO", "COMBO", "Combo", LIMIT_PRICE);
	}
}
