/*
 * Sets up the conditional type; its order text carries a limit price.
 */
package syvivio;

/**
 * An order sent once its conditions are met.
 */
public class ConditionalOrderType extends NamedOrderType {
	ConditionalOrderType() {
		super("2", "COND", "COND", "Conditional", LIMIT_PRICE);
	}
}
