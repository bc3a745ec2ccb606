/*
 * A RowFilter for an action group that accepts a contract only when its isFlagged returns true.
 */
package feature.description;

import jclient.Contract2;

import trader.common.tag.ActionGroup;

final class GcStateFilter extends RowFilter {

	GcStateFilter(ActionGroup actionGroup) {
		super(actionGroup, null);
	}

	@Override
	boolean accepts(Contract2 contract) {
		return contract.isFlagged();
	}
}
