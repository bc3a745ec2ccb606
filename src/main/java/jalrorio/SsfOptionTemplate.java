/*
 * Places an option of the chosen right at strike position 0 and a future of the expiry at position
 * 0. When find matches no single future, the leg has a null contract and TemplateLegs.isComplete
 * stays false.
 */
package jalrorio;

import jfix.SecType;

/** A single-stock future and an option of the same expiry, both with the combo. */
class SsfOptionTemplate extends ComboTemplate {
	SsfOptionTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.SSF_OPT;
	}

	@Override
	boolean usesRight() {
		return true;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, getRight());
		getOrder().addLeg(1, side(true), getContracts().find(SecType.FUT, getExpiry(0), "", (char) 0));
	}
}
