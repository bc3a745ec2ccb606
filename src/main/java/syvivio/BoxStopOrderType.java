/*
 * Declares the box stop type with fixed codes and names and AUX_PRICE; only syvivio can create it.
 */
package syvivio;

/**
 * A stop order of the box auction.
 */
public class BoxStopOrderType extends NamedOrderType {
	BoxStopOrderType() {
		super("3", "BOXSTP", "BOX STP", "Box Stop", AUX_PRICE);
	}
}
