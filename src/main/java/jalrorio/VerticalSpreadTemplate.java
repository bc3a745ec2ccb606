/*
 * Two options of the same chosen right at strike positions 0 and 1, with the flag true on the
 * first and false on the second.
 */
package jalrorio;

/** Vertical spread: the first strike with the combo, the second against it, one expiry. */
class VerticalSpreadTemplate extends ComboTemplate {
	VerticalSpreadTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.VERTICAL_SPREAD;
	}

	@Override
	int strikeCount() {
		return 2;
	}

	@Override
	boolean usesRight() {
		return true;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, getRight());
		addOption(1, false, 0, 1, getRight());
	}
}
