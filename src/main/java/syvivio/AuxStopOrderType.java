/*
 * Declares the aux stop type with fixed codes and names and AUX_PRICE; only syvivio can create it.
 */
package syvivio;

/**
 * A stop order priced from its aux price only.
 */
public class AuxStopOrderType extends NamedOrderType {
	AuxStopOrderType() {
		super("3", "AUXSTP", "AUX STP", "Stop with Aux Price", AUX_PRICE);
	}
}
