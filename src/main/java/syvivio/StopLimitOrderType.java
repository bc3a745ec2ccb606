/*
 * Sets up stop limit; its order text reads STP LMT, the stop price, then the limit price.
 */
package syvivio;

/**
 * A stop limit order: a limit order once the stop price trades.
 */
public class StopLimitOrderType extends NamedOrderType {
	StopLimitOrderType() {
		super("4", "STPLMT", "STP LMT", "Stop Limit", BOTH_PRICES);
	}
}
