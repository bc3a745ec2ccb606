/*
 * Declares the adjustable stop type by passing its fixed codes, display names and the AUX_PRICE
 * setting to NamedOrderType. The package-private constructor keeps creation inside syvivio.
 */
package syvivio;

/**
 * A stop order whose stop price is adjusted when a trigger price trades.
 */
public class AdjustableOrderType extends NamedOrderType {
	AdjustableOrderType() {
		super("3", "ADJ", "ADJ", "Adjustable Stop", AUX_PRICE);
	}
}
