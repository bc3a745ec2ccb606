/*
 * Sets up the pegged type; its order text adds any entered limit price.
 */
package syvivio;

/**
 * A pegged order: its price follows the market's.
 */
public class PeggedOrderType extends NamedOrderType {
	PeggedOrderType() {
		super("P", "PEG", "PEG", "Pegged", LIMIT_PRICE);
	}
}
