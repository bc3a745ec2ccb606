/*
 * Sets up market if touched; its order text reads MIT and the trigger (aux) price.
 */
package syvivio;

/**
 * A market order once the trigger price trades.
 */
public class TriggeredOrderType extends NamedOrderType {
	TriggeredOrderType() {
		super("J", "MIT", "MIT", "Market if Touched", AUX_PRICE);
	}
}
