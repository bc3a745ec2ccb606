/*
 * Places a put at strike position 0 and the underlying, passing true to both.
 */
package jalrorio;

/** Synthetic call: the put and the underlying, both with the combo. */
class SyntheticCallTemplate extends ComboTemplate {
	SyntheticCallTemplate(ComboModel model) {
		super(model);
		init();
	}

	@Override
	ComboKind getKind() {
		return ComboDefinitions.SYNTHETIC_CALL;
	}

	@Override
	void placeOrders() {
		addOption(1, true, 0, 0, 'P');
		addUnderlying(true);
	}
}
