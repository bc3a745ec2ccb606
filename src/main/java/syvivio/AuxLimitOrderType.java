/*
 * Declares the aux limit type with fixed codes and names and BOTH_PRICES; only syvivio can create
 * it.
 */
package syvivio;

/**
 * A limit order that also carries an aux price.
 */
public class AuxLimitOrderType extends NamedOrderType {
	AuxLimitOrderType() {
		super("2", "AUXLMT", "AUX LMT", "Limit with Aux Price", BOTH_PRICES);
	}
}
