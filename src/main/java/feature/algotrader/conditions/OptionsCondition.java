/*
 * An options condition with no state of its own. It gives AbstractCondition a translated label and
 * the fixed key "Options".
 */
package feature.algotrader.conditions;

import feature.algotrader.PositionHelper;

import ji18n.Language;

/** The condition on the options of the contract. */
public class OptionsCondition extends AbstractCondition {
	private static final long serialVersionUID = 1L;

	public OptionsCondition(PositionHelper context) {
		super(context, Language.a("Options"), "Options");
	}
}
