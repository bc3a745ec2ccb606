/*
 * A row whose shown state follows the last contract dispatched to it: a null contract hides it,
 * otherwise the subclass decides through accepts. Its dispatch replaces Description's, so the
 * contract is not passed on to any rows beneath it.
 */
package feature.description;

import jclient.Contract2;

import trader.common.tag.ActionGroup;

/**
 * A description row shown only for the contracts it accepts; each contract dispatched to it
 * decides whether it is shown.
 */
abstract class RowFilter extends DescriptionRow {

	private boolean shown;

	RowFilter(ActionGroup tag, Object value) {
		super(tag, value);
	}

	abstract boolean accepts(Contract2 contract);

	boolean isShown() {
		return shown;
	}

	@Override
	public void dispatch(Contract2 contract) {
		shown = contract != null && accepts(contract);
	}
}
