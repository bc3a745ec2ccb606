/*
 * Defines the box as a two-strike template whose placeOrders adds four one-lot option legs, two
 * calls and two puts; init runs once the model is set.
 */
package jalrorio;

/** Box: a call spread and a put spread over the same two strikes. */
class BoxTemplate extends ComboTemplate {
	BoxTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.BOX;
	}

	@Override
	int strikeCount() {
		return 2;
	}

	@Override
	void placeOrders() {
		// Calls go with the combo at strike 0 and against it at strike 1, and puts the other way
		// round, so both spreads span the same strikes.
		addOption(1, true, 0, 0, 'C');
		addOption(1, false, 0, 1, 'C');
		addOption(1, true, 0, 1, 'P');
		addOption(1, false, 0, 0, 'P');
	}
}
