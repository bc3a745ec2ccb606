/*
 * Sets up limit if touched; its order text shows the trigger price, then the limit price.
 */
package syvivio;

/**
 * A limit order once the trigger price trades.
 */
public class OnTriggerOrderType extends NamedOrderType {
	OnTriggerOrderType() {
		super("J", "LIT", "LIT", "Limit if Touched", BOTH_PRICES);
	}
}
