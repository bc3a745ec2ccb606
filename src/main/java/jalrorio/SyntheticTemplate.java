/*
 * A call and a put at the same strike position 0, with the flag true on the call and false on the
 * put.
 */
package jalrorio;

/** Synthetic underlying: the call with the combo, the put of the same strike against it. */
class SyntheticTemplate extends ComboTemplate {
	SyntheticTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.SYNTHETIC;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, 'C');
		addOption(1, false, 0, 0, 'P');
	}
}
