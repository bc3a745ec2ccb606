/*
 * A diagonal spread form with two expiry boxes and two strike boxes and a call/put choice,
 * building two option legs.
 */
package jalrorio;

/** Diagonal spread: near expiry and first strike against the combo, far expiry and second strike with it. */
class DiagonalSpreadTemplate extends ComboTemplate {
	DiagonalSpreadTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.DIAGONAL_SPREAD;
	}

	@Override
	int expiryCount() {
		return 2;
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
		// By default box 0 shows the first expiry and strike and box 1 the second, so the form
		// starts on two legs that differ in both.
		addOption(1, false, 0, 0, getRight());
		addOption(1, true, 1, 1, getRight());
	}
}
