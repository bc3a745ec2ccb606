/*
 * A size condition labelled with the translation of "Size" and keyed "Size". It has no state or
 * behaviour of its own.
 */
package feature.algotrader.conditions;

import feature.algotrader.PositionHelper;

import ji18n.Language;

/** The condition on the size traded. */
public class SizeCondition extends AbstractCondition {
	private static final long serialVersionUID = 1L;

	public SizeCondition(PositionHelper context) {
		super(context, Language.a("Size"), "Size");
	}
}
