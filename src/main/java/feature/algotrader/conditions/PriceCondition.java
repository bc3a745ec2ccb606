/*
 * A price condition labelled with the translation of "Price" and keyed "Price". All its behaviour
 * comes from AbstractCondition.
 */
package feature.algotrader.conditions;

import feature.algotrader.PositionHelper;

import ji18n.Language;

/** The condition on the contract's price. */
public class PriceCondition extends AbstractCondition {
	private static final long serialVersionUID = 1L;

	public PriceCondition(PositionHelper context) {
		super(context, Language.a("Price"), "Price");
	}
}
