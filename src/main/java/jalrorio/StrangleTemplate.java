/*
 * Two ratio-1 options, both with the flag true: a put at strike position 0 and a call at position
 * 1.
 */
package jalrorio;

/** Strangle: the put of the lower strike and the call of the higher. */
class StrangleTemplate extends ComboTemplate {
	StrangleTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.STRANGLE;
	}

	@Override
	int strikeCount() {
		return 2;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, 'P');
		addOption(1, true, 0, 1, 'C');
	}
}
