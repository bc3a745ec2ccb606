/*
 * Sets up stop with protection; only the aux price appears in its order text.
 */
package syvivio;

/**
 * A stop order with a protection price limit.
 */
public class StopPriceOrderType extends NamedOrderType {
	StopPriceOrderType() {
		super("3", "STPPRT", "STP PRT", "Stop with Protection", AUX_PRICE);
	}
}
