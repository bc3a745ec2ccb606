/*
 * Sets up the combo limit type; its order text adds any entered limit price.
 */
package syvivio;

/**
 * A combination order with a limit on its net price.
 */
public class ComboLimitOrderType extends NamedOrderType {
	ComboLimitOrderType() {
		super("2", "COMBOLMT", "COMBO LMT", "Combo Limit", LIMIT_PRICE);
	}
}
