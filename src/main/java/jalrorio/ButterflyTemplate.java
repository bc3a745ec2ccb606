/*
 * Defines the butterfly as a three-strike template on the chosen right, with leg quantities 1, 2,
 * 1 across strikes 0, 1 and 2 of the first expiry.
 */
package jalrorio;

/** Butterfly: one of the low and high strikes, two against the combo of the middle one. */
class ButterflyTemplate extends ComboTemplate {
	ButterflyTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.BUTTERFLY;
	}

	@Override
	int strikeCount() {
		return 3;
	}

	@Override
	boolean usesRight() {
		return true;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, getRight());
		// The middle strike takes quantity 2 on the other side, so the two wings (1 + 1) balance
		// the body.
		addOption(2, false, 0, 1, getRight());
		addOption(1, true, 0, 2, getRight());
	}
}
