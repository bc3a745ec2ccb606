/*
 * Sets up the VWAP type; its order text adds any entered limit price.
 */
package syvivio;

/**
 * An order filled at the volume-weighted average price.
 */
public class VwapOrderType extends NamedOrderType {
	VwapOrderType() {
		super("2", "VWAP", "VWAP", "VWAP", LIMIT_PRICE);
	}
}
