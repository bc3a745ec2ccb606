/*
 * Sets up the stop type; its order text reads STP and the stop (aux) price.
 */
package syvivio;

/**
 * A stop order: a market order once the stop price trades.
 */
public class StopOrderType extends NamedOrderType {
	StopOrderType() {
		super("3", "STP", "STP", "Stop", AUX_PRICE);
	}
}
